/*
 * Debug screen that hosts a pull-to-refresh web view and a feed-ad container, acting as its own
 * WebHost. initView loads a page, builds a BaseWebInterface with this activity as host, and asks
 * it to load two ad views from JSON parameter objects. After a delay, it asks the interface to
 * show both ads using the same objects. Most WebHost callbacks do nothing or return null. The ones
 * that return data give the interface the activity, the ad container and the web view's screen
 * position.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebHost;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DelayedRunner;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebHost {


    private CommonPullToRefreshWebView pullToRefreshWebView;
    private FeedAdContainerView mFlAdContainer;

    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        // Returning null passes no title-bar options to BaseTitleBarActivity.
        return null;
    }

    @Override
    protected void initView() {
        // Both views come from debug_ad_show_layout. They must be found before the web interface
        // asks for the ad container or the web view's position.
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        pullToRefreshWebView = findViewById(R.id.webView);
        BaseWebView webView = pullToRefreshWebView.getRefreshableView();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        webView.loadUrl(url);
        // Reports the same URL to the Sensors Data helper after the load has started.
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        BaseWebInterface baseWebInterface = new BaseWebInterface(this, webView, this);

        try {
            // The first ad request puts five numbers under keys from StringDecoder. The second
            // object follows the same pattern with its own values.
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 358);
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            baseWebInterface.loadAdView(jsonObject1);

            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 359);
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 300);
            baseWebInterface.loadAdView(jsonObject2);

            // Showing is deferred by the 10000 passed to DelayedRunner.postDelayed, and each show
            // call reuses its load object. Both show calls share one try block, so if the first
            // throws, the second is skipped and the exception is printed.
            DelayedRunner.postDelayed(() -> {
                try {
                    baseWebInterface.showAdView(jsonObject1);
                    baseWebInterface.showAdView(jsonObject2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 10000);
        } catch (JSONException e) {
            // A failed put ends initView here, skipping any later load and the delayed show.
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadingPage() {
    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void close() {

    }

    @Override
    public void setActionButtons(String data) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void updateCoveredActionBar(JSONObject o) {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public String getWebviewTitle() {
        return null;
    }

    @Override
    public void updateTipStatus(int tipStatus) {

    }

    @Override
    public Activity getActivity() {
        // The activity is its own host activity.
        return this;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        // Returns the container found in initView, or null if this is called before initView.
        return mFlAdContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} while the pull-to-refresh view has not been found yet; otherwise
        // the view reports its own web view position.
        int[] res = new int[]{0, 0};
        if (pullToRefreshWebView == null) {
            return res;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }
}
