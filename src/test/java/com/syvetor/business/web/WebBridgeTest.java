package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import com.syvetor.business.R;
import com.syvetor.business.share.ShareActivity;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.RouteTables;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.syvetor.web.CommonWebViewActivity;
import com.telmeno.core.support.functions.setting.SettingActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import appserver.AppServer;
import unnamed.DebugFlags;
import unnamed.StoragePaths;
import unnamed.TestRig;
import unnamed.UserConfigManager;

/**
 * Issue 10, jobs 3 to 7 and 9: the page's calls on BaseWebInterface in a web page (CommonWebViewActivity), made as
 * the page's script makes them. The params' keys are hidden strings (""), so each call's one value sits under "".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebBridgeTest {

    private Application app;
    private AppServer server;
    private CommonWebViewActivity activity;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestRig.start(app);
        // in debug builds BaseWebView runs one more (hidden) script after each, which would hide the page's answers
        DebugFlags.setDebug(false);
        activity = JsPage.open(CommonWebViewActivity.class,
                new Intent().putExtra(CommonDialogWebViewActivity.KEY_URL, "https://host.example/page"));
        webView = ((CommonPullToRefreshWebView) activity.findViewById(R.id.share_order_webView)).getRefreshableView();
        shadowOf(app).clearNextStartedActivities();
    }

    private static JSONObject value(Object value) throws Exception {
        return new JSONObject().put("", value);
    }

    // Job 3: a route, the browser, another app and the notification settings
    @Test
    public void pageOpensRoutesBrowserAppsAndSettings() throws Exception {
        RouteTables.start(app);
        JsPage.call(webView, "launch", value("/business/share"));
        assertEquals(ShareActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        JsPage.callAsync(webView, "openByBrowser", value("https://host.example/rules"), "cbBrowser");
        assertEquals("{\"\":true}", JsPage.awaitAnswer(webView, "cbBrowser"));
        assertEquals("https://host.example/rules", shadowOf(app).getNextStartedActivity().getDataString());

        // no such app here: the launch fails and the page hears 0
        JsPage.callAsync(webView, "launchApp", value("com.example.other"), "cbApp");
        assertEquals("{\"\":0}", JsPage.awaitAnswer(webView, "cbApp"));

        JsPage.call(webView, "launchSettingPage", new JSONObject());
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        JsPage.call(webView, "openNotification", new JSONObject());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        JsPage.callAsync(webView, "isNotificationEnabled", new JSONObject(), "cbNotify");
        assertEquals("{\"\":1}", JsPage.awaitAnswer(webView, "cbNotify"));
    }

    // Job 4: device parameters, storage, network state and its changes, usage time, et/dt and value
    @Test
    public void pageReadsInfoAndKeepsItsStorage() throws Exception {
        // the device parameters carry the screen size, asked of the window service by its hidden name: building
        // them fails and the bridge answers ""
        assertEquals("", JsPage.call(webView, "getPheadString", new JSONObject()));

        // key and value are both read under "": setItem stores the value under itself
        assertEquals("true", JsPage.call(webView, "setItem", value("coins")));
        assertTrue(PrefsHelper.getConfigPrefs(app).containsKey("coins"));
        assertEquals("coins", JsPage.call(webView, "getItem", value("coins")));
        JsPage.call(webView, "removeItem", value("coins"));
        assertFalse(PrefsHelper.getConfigPrefs(app).containsKey("coins"));

        // the network type names are hidden
        assertEquals("{\"\":\"\"}", JsPage.call(webView, "getNetworkState", new JSONObject()));
        JsPage.call(webView, "registerNetworkStatusChangedListener", new JSONObject());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("{\"\":false}", shadowOf(webView).getLastLoadedUrl());
        JsPage.call(webView, "unregisterNetworkStatusChangedListener", new JSONObject());

        assertTrue(Long.parseLong(JsPage.call(webView, "getAppUserTime", new JSONObject())) >= 0);

        // with the account's secret key the cipher's and the key's algorithm names are hidden: et and dt answer ""
        PrefsHelper cache = PrefsHelper.getCachePrefs(app);
        cache.putString("", "{\"secretKey\":\"0123456789abcdef\"}");
        cache.commitChanges();
        UserConfigManager.resetInstance();
        assertEquals("0123456789abcdef", UserConfigManager.getInstance().getConfig().secretKey);
        assertEquals("", JsPage.call(webView, "et", value("hello")));
        assertEquals("", JsPage.call(webView, "dt", value("hello")));
        // the hash's name is hidden: the digest fails and value gives its input, lower-cased
        assertEquals("abc", JsPage.call(webView, "value", value("ABC")));
    }

    // Job 5: an image from a base64 string into the gallery
    @Test
    public void pageSavesAPictureToTheGallery() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        JsPage.callAsync(webView, "saveBase64Picture", value(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)), "cbSave");

        assertEquals("{\"\":1}", JsPage.awaitAnswer(webView, "cbSave"));
        File[] saved = new File(StoragePaths.videoDir).listFiles();
        assertNotNull(saved);
        assertTrue(saved.length > 0);
    }

    // Job 6: a file from the page's download link, an APK with progress, and the list of downloaded APKs
    @Test
    public void pageDownloadsFilesAndApks() throws Exception {
        shadowOf(webView).getDownloadListener().onDownloadStart(server.getUrl() + "files/guide.pdf", "ua",
                "attachment; filename=guide.pdf", "application/pdf", 10);
        // the download service's name is hidden, so the download can't be queued; the user is told
        assertNotNull(TestRig.await(() -> ShadowToast.shownToastCount() > 0 ? true : null));

        // the sizes, the ratio and the state go under one key: the last answer is the state, 2 (done)
        String apk = server.getUrl() + "game.apk";
        JsPage.callAsync(webView, "downloadApkByProgressRate", value(apk), "cbApk");
        assertEquals("{\"\":2}", TestRig.await(() -> {
            try {
                String answer = JsPage.awaitAnswer(webView, "cbApk");
                return "{\"\":2}".equals(answer) ? answer : null;
            } catch (InterruptedException e) {
                return null;
            }
        }));
        assertTrue(server.getRequests().contains("/game.apk"));

        // what was downloaded is no valid APK: the list is empty
        JsPage.callAsync(webView, "downloadedApkFileList", value(new JSONArray().put(value(apk))), "cbList");
        assertEquals("{\"\":[]}", JsPage.awaitAnswer(webView, "cbList"));

        // open-or-install: no ad has downloaded an app here, so there is nothing to offer and no dialog
        JsPage.call(webView, "showOpenOrInstallAppDialog", new JSONObject());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // Job 7: bind and login through the account service
    @Test
    public void pageBindsAndLogsInThroughTheAccountService() throws Exception {
        // the account types' names are hidden strings, so no type given matches: bind starts nothing and answers nothing
        JsPage.callAsync(webView, "bind", value("wechat"), "cbBind");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        String last = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(last == null || !last.contains("cbBind"));

        // the account config request reaches the server, but its answer can't be read: the page hears 0
        JsPage.callAsync(webView, "login", new JSONObject(), "cbLogin");
        assertEquals("{\"\":0}", JsPage.awaitAnswer(webView, "cbLogin"));
    }

    // Job 9: share, shareText and sharePic through ShareManager
    @Test
    public void pageSharesThroughShareManager() throws Exception {
        JSONObject content = new JSONObject().put("webUrl", "https%3A%2F%2Fhost.example%2Finvite").put("title", "Invite")
                .put("content", "Join me");
        // the share type is read under the same key as the content: it is 0, no platform, so nothing is shared
        JsPage.callAsync(webView, "share", value(content), "cbShare");
        JsPage.callAsync(webView, "shareText", value(content), "cbText");
        shadowOf(Looper.getMainLooper()).idle();
        String last = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(last == null || !last.contains("cbShare") && !last.contains("cbText"));

        // a picture that isn't base64: the page hears the decoder's error
        JsPage.callAsync(webView, "sharePic", value("3"), "cbPic");
        assertEquals("bad base-64", JsPage.awaitAnswer(webView, "cbPic"));
    }
}
