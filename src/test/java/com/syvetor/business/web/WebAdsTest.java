package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.syvetor.business.R;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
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

import unnamed.DebugFlags;
import unnamed.TestRig;

/**
 * Issue 10, job 8: a video ad, a banner placed over the page and the coin dialog with its banner, from the page's
 * calls. The position ids sit under the hidden key "", and so do the ad's id and state in the answers: the page
 * hears {"": state}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebAdsTest {

    private CommonWebViewActivity activity;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestRig.start(app);
        // in debug builds BaseWebView runs one more (hidden) script after each, which would hide the page's answers
        DebugFlags.setDebug(false);
        activity = JsPage.open(CommonWebViewActivity.class,
                new Intent().putExtra(CommonDialogWebViewActivity.KEY_URL, "https://host.example/page"));
        webView = ((CommonPullToRefreshWebView) activity.findViewById(R.id.share_order_webView)).getRefreshableView();
    }

    private static JSONObject value(Object value) throws Exception {
        return new JSONObject().put("", value);
    }

    @Test
    public void pageLoadsAndShowsItsAds() throws Exception {
        JsPage.callAsync(webView, "loadAdSdk", value("video-1"), "cbVideo");
        // the stand-in server has no ad config for the position: the load ends failed, state 2 (the id and the
        // state share the hidden key)
        assertEquals("{\"\":2}", JsPage.awaitAnswer(webView, "cbVideo"));

        JsPage.call(webView, "showAd", value("video-1"));
        assertNotNull(TestRig.await(() -> "{\"\":-1}".equals(shadowOf(webView).getLastLoadedUrl()) ? true : null));

        JsPage.call(webView, "loadAdView", value("banner-1"));
        JsPage.call(webView, "showAdView", value("banner-1"));
        JsPage.call(webView, "hideAdView", value("banner-1"));
        shadowOf(Looper.getMainLooper()).idle();
        // nothing loaded, nothing placed over the page
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_container_view)).getChildCount());

        JsPage.callAsync(webView, "showAdDialog", new JSONObject().put("title", "Coins").put("btnTopText", "Double")
                .put("canClose", 1).put("adPosition", "coin-banner"), "cbDialog");
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = activity.findViewById(R.id.tv_btn);
        while (!(dialog instanceof AdDialogView)) {
            dialog = (View) dialog.getParent();
        }
        assertEquals(View.VISIBLE, dialog.getVisibility());
        activity.findViewById(R.id.tv_btn).performClick();
        assertEquals("{\"\":\"Double\"}", JsPage.awaitAnswer(webView, "cbDialog"));
        JsPage.call(webView, "closeAdDialog", new JSONObject());
        assertEquals(View.GONE, dialog.getVisibility());
    }
}
