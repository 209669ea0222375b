package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.download.update.ApkCacheStorage;
import com.syvetor.business.download.update.NoCheckUpdateTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.Supplier;

// what job 1 of issue 15 (app update) rests on: a download started through ApkDownloadManager ends in the install
// prompt, and the install starts only when the user confirms it
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkUpdateTest {

    private static final byte[] APK = new byte[50_000];

    private HttpServer server;
    private String url;

    /** An install prompt as the user sees it: created once the APK is there; the test answers it. */
    private static class Prompt extends InstallPrompt {
        volatile Activity shownOn;

        @Override
        public Dialog create(Activity activity) {
            shownOn = activity;
            return null;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v2.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
        url = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/v2.apk";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static <T> T await(Supplier<T> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        T value;
        while ((value = condition.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return value;
    }

    @Test
    public void downloadedApkIsInstalledOnlyAfterThePromptIsConfirmed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what the app's start does first: utilcodex learns the app and follows its screens
        Utils.init(app);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ApkDownloadConfig config = new ApkDownloadConfig();
        config.setDownloadUrl(url);
        config.setApkName("2.0");
        Prompt prompt = new Prompt();
        ApkGenerator generator = ApkGenerator.create();
        generator.setStorageStrategy(new ApkCacheStorage("updates"));
        generator.setInstallCreator(prompt);
        generator.setUpdateTask(new NoCheckUpdateTask());

        ApkDownloadManager.getInstance().start(config, generator);

        assertEquals(screen, await(() -> prompt.shownOn));
        File apk = new File(ApkCacheStorage.getCacheFile("updates"), ApkCacheStorage.getApkFileName("2.0"));
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        assertNull(shadowOf(app).getNextStartedActivity());

        prompt.onConfirm();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
    }
}
