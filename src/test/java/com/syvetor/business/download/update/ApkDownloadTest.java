package com.syvetor.business.download.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import wendu.dsbridge.CompletionHandler;

// job 2 of issue 15: an APK download from a Cocos bridge call, with progress, kept in the cache; a broken one fails
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkDownloadTest {

    private static final byte[] APK = new byte[100_000];

    private HttpServer server;
    private String base;
    private final List<String> progress = new CopyOnWriteArrayList<>();
    private volatile String result;

    private final CompletionHandler<String> handler = new CompletionHandler<String>() {
        @Override
        public void complete(String retValue) {
            result = retValue;
        }

        @Override
        public void complete() {
            result = "";
        }

        @Override
        public void setProgressData(String value) {
            progress.add(value);
        }
    };

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < APK.length; i++) {
            APK[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        // promises the whole file, sends a tenth of it and hangs up
        server.createContext("/broken.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            OutputStream out = exchange.getResponseBody();
            out.write(APK, 0, APK.length / 10);
            out.flush();
            exchange.close();
        });
        server.start();
        base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private JSONObject downloadParams(String url) throws Exception {
        // the bridge reads the URL, the APK's name and the cache folder from its parameters
        return new JSONObject().put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
    }

    private void awaitResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static File cachedApk(String url) {
        // ApkCacheStorage keeps the APK in the cache folder named by the call, under the APK's name
        return new File(ApkCacheStorage.getCacheFile(url), ApkCacheStorage.getApkFileName(url));
    }

    @Test
    public void bridgeDownloadReportsProgressAndKeepsTheApkInTheCache() throws Exception {
        String url = base + "/app.apk";
        ICocosBridgeHandle.sDownloadApkByProgressRate(downloadParams(url), handler);
        awaitResult();

        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        assertEquals(2, new JSONObject(result).getInt(key));
        assertEquals(0, new JSONObject(progress.get(0)).getInt(key));
        assertTrue(progress.size() > 2);
        assertEquals(1, new JSONObject(progress.get(progress.size() - 1)).getInt(key));
        assertArrayEquals(APK, Files.readAllBytes(cachedApk(url).toPath()));
    }

    @Test
    public void brokenDownloadFailsAndLeavesNoApk() throws Exception {
        String url = base + "/broken.apk";
        ICocosBridgeHandle.sDownloadApkByProgressRate(downloadParams(url), handler);
        awaitResult();

        assertEquals(-1, new JSONObject(result).getInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
        assertFalse(cachedApk(url).exists());
    }
}
