package com.syvetor.business.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.download.update.ApkCacheStorage;
import com.syvetor.business.share.ShareActivity;
import com.syvetor.business.utils.RouteTables;
import com.telmeno.core.support.functions.setting.SettingActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import unnamed.RouterServiceManager;
import unnamed.StoragePaths;
import unnamed.TestRig;
import unnamed.UserConfigManager;

/**
 * The page's calls on BaseWebInterface in a web page
 * (CommonWebViewActivity), made as the page's script makes them. The params' keys are hidden strings (""), so each
 * call's one value sits under "", and so does each answer's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebBridgeTest {

    private Application app;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestRig.start(app);
        webView = JsPage.webViewOf(JsPage.openWebPage());
        shadowOf(app).clearNextStartedActivities();
    }

    // A route, another app, the settings page and the notification settings
    @Test
    public void pageOpensRoutesAppsAndSettings() throws Exception {
        RouteTables.start(app);
        JsPage.call(webView, "launch", JsPage.value("/business/share"));
        assertEquals(ShareActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // no such app here: the launch fails and the page hears 0
        JsPage.callAsync(webView, "launchApp", JsPage.value("com.example.other"), "cbApp");
        assertEquals("{\"\":0}", JsPage.awaitAnswer(webView, "cbApp"));

        JsPage.call(webView, "launchSettingPage", new JSONObject());
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        JsPage.call(webView, "openNotification", new JSONObject());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        JsPage.callAsync(webView, "isNotificationEnabled", new JSONObject(), "cbNotify");
        assertEquals("{\"\":1}", JsPage.awaitAnswer(webView, "cbNotify"));
    }

    // The page hears the network go away
    @Test
    public void pageHearsTheNetworkChange() throws Exception {
        JsPage.call(webView, "registerNetworkStatusChangedListener", new JSONObject());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("{\"\":false}", shadowOf(webView).getLastLoadedUrl());
        JsPage.call(webView, "unregisterNetworkStatusChangedListener", new JSONObject());
    }

    // An image from a base64 string into the gallery
    @Test
    public void pageSavesAPictureToTheGallery() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String picture = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        JsPage.callAsync(webView, "saveBase64Picture", JsPage.value(picture), "cbSave");

        assertEquals("{\"\":1}", JsPage.awaitAnswer(webView, "cbSave"));
        File[] saved = new File(StoragePaths.videoDir).listFiles();
        assertNotNull(saved);
        assertTrue(saved.length > 0);
    }

    // An APK with its progress (the sizes, the ratio and the state go under one key, so
    // the page hears the states: 0 started, 1 under way, 2 done, -1 failed), kept in the cache under its URL; a
    // download that breaks off fails and keeps nothing
    @Test
    public void pageDownloadsAnApkWithProgressAndABrokenOneFails() throws Exception {
        byte[] apk = new byte[100_000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        // promises the whole file, sends a tenth of it and hangs up
        files.createContext("/broken.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            OutputStream out = exchange.getResponseBody();
            out.write(apk, 0, apk.length / 10);
            out.flush();
            exchange.close();
        });
        files.start();
        String base = "http://" + files.getAddress().getAddress().getHostAddress() + ":" + files.getAddress().getPort();
        try {
            String url = base + "/app.apk";
            JsPage.callAsync(webView, "downloadApkByProgressRate", JsPage.value(url), "cbApk");
            List<String> answers = JsPage.awaitAnswers(webView, "cbApk");
            assertEquals("{\"\":0}", answers.get(0));
            assertTrue(answers.toString(), answers.contains("{\"\":1}"));
            assertEquals("{\"\":2}", answers.get(answers.size() - 1));
            assertArrayEquals(apk, Files.readAllBytes(cachedApk(url).toPath()));

            String broken = base + "/broken.apk";
            JsPage.callAsync(webView, "downloadApkByProgressRate", JsPage.value(broken), "cbBroken");
            List<String> failed = JsPage.awaitAnswers(webView, "cbBroken");
            assertEquals("{\"\":-1}", failed.get(failed.size() - 1));
            assertFalse(cachedApk(broken).exists());
        } finally {
            files.stop(0);
        }
    }

    /** Where ApkCacheStorage keeps an APK downloaded from the page: the folder and the name are the URL. */
    private static File cachedApk(String url) {
        return new File(ApkCacheStorage.getCacheFile(url), ApkCacheStorage.getApkFileName(url));
    }

    // Login through the account service's config sync, whose request can't be built
    // (its device fields need the window service, see VersionSyncManagerTest): nothing is stored and the page hears 0
    @Test
    public void pageLogsInThroughTheAccountService() throws Exception {
        UserConfigManager.resetInstance(); // the config an earlier test may have kept in memory
        JsPage.callAsync(webView, "login", new JSONObject(), "cbLogin");
        assertEquals("{\"\":0}", JsPage.awaitAnswer(webView, "cbLogin"));
        assertNull(RouterServiceManager.getInstance().getAccountService().getConfig());
    }

    // A picture shared through ShareManager: the share type is read under the picture's key, so a type the
    // page gives is decoded as the picture, and the page hears the decoder's refusal
    @Test
    public void pageSharesAPictureThroughShareManager() throws Exception {
        JsPage.callAsync(webView, "sharePic", JsPage.value("3"), "cbPic");
        assertEquals("bad base-64", JsPage.awaitAnswer(webView, "cbPic"));
    }
}
