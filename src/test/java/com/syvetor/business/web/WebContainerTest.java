package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.syvetor.web.CommonWebViewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.TestRig;

/**
 * Opening a page in the web containers, and the page controlling its container.
 *
 * The containers' intent keys are hidden strings (all ""), so one extra holds them all: a url in it is also the
 * "use POST" and "with head" flags (a String read as a boolean gives the default, true) and the post data; a boolean
 * in it makes a GET with no url. JSON keys of the bridge's params are "" as well.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebContainerTest {

    @Before
    public void setUp() throws Exception {
        TestRig.start(RuntimeEnvironment.getApplication());
    }

    // The dialog web page (a GET) and QuanWebView with its error view
    @Test
    public void opensPagesAndShowsTheErrorViewOnAFailedLoad() throws Exception {
        // a boolean under the hidden key asks for a GET, and the same key gives no url: nothing to load
        Activity get = JsPage.open(CommonDialogWebViewActivity.class,
                new Intent().putExtra(CommonDialogWebViewActivity.KEY_USE_POST, false));
        WebView dialogPage = get.findViewById(R.id.dialog_webview);
        assertNull(shadowOf(dialogPage).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, dialogPage.getSettings().getMixedContentMode());
        // the load times out: the error view; its retry shows the page once that loads
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        View dialogError = get.findViewById(R.id.no_data_view);
        assertEquals(View.VISIBLE, dialogError.getVisibility());
        ((ViewGroup) dialogError).getChildAt(0).performClick();
        shadowOf(dialogPage).getWebChromeClient().onProgressChanged(dialogPage, 100);
        assertEquals(View.VISIBLE, dialogPage.getVisibility());
        assertEquals(View.GONE, dialogError.getVisibility());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuanWebView quan = (QuanWebView) LayoutInflater.from(host).inflate(R.layout.business_quan_webview, null);
        quan.setWebInterface((WebHost) null);
        quan.loadPage(JsPage.PAGE, false);
        WebView webView = quan.getWebView();
        assertEquals(JsPage.PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, quan.findViewById(R.id.page_loading).getVisibility());
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host lookup", JsPage.PAGE);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, JsPage.PAGE);
        View errorView = quan.findViewById(R.id.no_data_view);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        ((android.view.ViewGroup) errorView).getChildAt(0).performClick();
        assertEquals(View.GONE, errorView.getVisibility());
        assertEquals(View.VISIBLE, quan.findViewById(R.id.page_loading).getVisibility());
        // its renderer is gone without a crash (a release build): a new page takes its place and the app lives on
        RenderProcessGoneDetail gone = new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return false;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        };
        assertTrue(shadowOf(webView).getWebViewClient().onRenderProcessGone(webView, gone));
        assertNotSame(webView, quan.getWebView());
    }

    // Close, reload, loading page and dialog, pull to refresh, action-bar buttons and status bar from the page
    @Test
    public void pageControlsItsContainer() throws Exception {
        CommonWebViewActivity activity = JsPage.openWebPage();
        WebView webView = JsPage.webViewOf(activity);
        JSONObject none = new JSONObject();

        View loadingPage = activity.findViewById(R.id.page_loading);
        JsPage.call(webView, "hideLoadingPage", none);
        assertEquals(View.GONE, loadingPage.getVisibility());
        JsPage.call(webView, "showLoadingPage", none);
        assertEquals(View.VISIBLE, loadingPage.getVisibility());
        JsPage.call(webView, "hideLoadingPage", none);
        JsPage.call(webView, "showLoadingDialog", none);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        JsPage.call(webView, "hideLoadingDialog", none);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        JsPage.call(webView, "enablePullToRefresh", new JSONObject().put("", true));
        JsPage.call(webView, "pullToRefresh", none);
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        JsPage.call(webView, "onRefreshComplete", none);

        JsPage.call(webView, "setActionButtons", new JSONObject(
                "{\"buttons\":[{\"type\":1,\"src\":\"Rules\",\"javascript\":\"showRules()\"}]}"));
        View button = (View) activity.findViewById(R.id.text).getParent();
        button.performClick();
        assertEquals("showRules()", shadowOf(webView).getLastEvaluatedJavascript());
        // buttons in the "more" menu: the menu lists the ones set last
        JsPage.call(webView, "setActionButtons", new JSONObject("{\"moreType\":true,\"buttons\":["
                + "{\"type\":1,\"src\":\"Rules\"},{\"type\":1,\"src\":\"Help\"}]}"));
        JsPage.call(webView, "setActionButtons", new JSONObject(
                "{\"moreType\":true,\"buttons\":[{\"type\":1,\"src\":\"Share\"}]}"));
        ((View) activity.findViewById(R.id.redpoint).getParent()).performClick();
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView();
        assertEquals(1, rows.getChildCount());
        assertEquals("Share", ((TextView) rows.getChildAt(0)).getText().toString());

        JsPage.call(webView, "enableLightStatusBar", none);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true", JsPage.call(webView, "isLightStatusBar", none));

        // reload: the loading page comes back while the page loads again
        JsPage.call(webView, "reload", none);
        assertTrue(TestRig.await(() -> loadingPage.getVisibility() == View.VISIBLE ? true : null));
        JsPage.call(webView, "close", none);
        assertTrue(activity.isFinishing());
    }
}
