package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.syvetor.business.R;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.web.CommonWebViewActivity;
import com.telmeno.core.csjcore.CSJSource;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import appserver.AppServer;
import unnamed.SdkAdRig;
import unnamed.TestRig;

/**
 * A video ad, a banner placed over the page and the coin dialog, from the page's calls, with the
 * positions' ads from CSJ's stand-in. The position ids sit under the hidden key "", and so does everything the page
 * hears about an ad: the loaded ad's eCPM is put last, so the page hears {"": eCPM}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebAdsTest {

    private CommonWebViewActivity activity;
    private WebView webView;
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestRig.start(RuntimeEnvironment.getApplication());
        SdkAdRig.storePosition(server, new CSJSource(), "web-video", 5, 30);
        SdkAdRig.storePosition(server, new CSJSource(), "web-banner", 6, 0);
        activity = JsPage.openWebPage();
        webView = JsPage.webViewOf(activity);
    }

    @Test
    public void pageLoadsAndShowsItsAds() throws Exception {
        JsPage.callAsync(webView, "loadAdSdk", JsPage.value("web-video"), "cbVideo");
        assertEquals("{\"\":30}", JsPage.awaitAnswer(webView, "cbVideo"));
        JsPage.callAsync(webView, "loadAdSdk", JsPage.value("web-video"), "cbVideoAgain");
        assertEquals("{\"\":30}", JsPage.awaitAnswer(webView, "cbVideoAgain"));
        JsPage.call(webView, "showAd", JsPage.value("web-video"));
        SdkAdRig.find(SdkAdRig.window(), "ad");

        // the banner is laid out over the page, unseen until the page places it, and removed when hidden
        ViewGroup overPage = activity.findViewById(R.id.ad_container_view);
        JsPage.call(webView, "loadAdView", JsPage.value("web-banner"));
        View banner = TestRig.await(() -> overPage.getChildCount() == 1 ? overPage.getChildAt(0) : null);
        assertNotNull(banner);
        SdkAdRig.find(banner, "ad");
        assertEquals(View.INVISIBLE, banner.getVisibility());
        JsPage.call(webView, "showAdView", JsPage.value("web-banner"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        JsPage.call(webView, "hideAdView", JsPage.value("web-banner"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, overPage.getChildCount());

        // a dialog without a banner position, closed; the next dialog's position shows its banner container again
        JsPage.callAsync(webView, "showAdDialog", new JSONObject().put("title", "Coins").put("adPosition", ""), "cbPlain");
        shadowOf(Looper.getMainLooper()).idle();
        JsPage.call(webView, "closeAdDialog", new JSONObject());
        JsPage.callAsync(webView, "showAdDialog", new JSONObject().put("title", "Coins").put("btnTopText", "Double")
                .put("canClose", 1).put("adPosition", "coin-banner"), "cbDialog");
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = activity.findViewById(R.id.tv_btn);
        while (!(dialog instanceof AdDialogView)) {
            dialog = (View) dialog.getParent();
        }
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.fl_banner_container).getVisibility());
        activity.findViewById(R.id.tv_btn).performClick();
        assertEquals("{\"\":\"Double\"}", JsPage.awaitAnswer(webView, "cbDialog"));
        JsPage.call(webView, "closeAdDialog", new JSONObject());
        assertEquals(View.GONE, dialog.getVisibility());
    }

    @Test
    public void dialogShownAgainDuringItsCountdownKeepsTheNewCloseRule() throws Exception {
        JsPage.callAsync(webView, "showAdDialog", new JSONObject().put("title", "Coins").put("canClose", 1)
                .put("delayCloseSecond", 5), "cbFirst");
        shadowOf(Looper.getMainLooper()).idle();
        JsPage.callAsync(webView, "showAdDialog", new JSONObject().put("title", "Coins").put("canClose", 0), "cbSecond");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, activity.findViewById(R.id.view_close).getVisibility());
    }

    @Test
    public void bannerPlacedPastThePageEdgeStaysInside() throws Exception {
        // the position's id, width and place all sit under the hidden key: a banner 5000 dp wide asked at 5000 dp
        SdkAdRig.storePosition(server, new CSJSource(), "5000", 6, 0);
        ViewGroup overPage = activity.findViewById(R.id.ad_container_view);
        JsPage.call(webView, "loadAdView", JsPage.value(5000));
        View banner = TestRig.await(() -> overPage.getChildCount() == 1 ? overPage.getChildAt(0) : null);
        assertNotNull(banner);
        JsPage.call(webView, "showAdView", JsPage.value(5000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(0f, banner.getX(), 0f);
    }
}
