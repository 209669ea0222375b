/*
 * Implements the game page's bridge methods. Each one takes the JSON arguments sent by the game
 * and then answers directly, delegates to static helpers on ICocosBridgeHandle, or posts work to
 * the UI thread. Ad work goes through two lazily created managers: a banner manager for
 * loadAdView, showAdView and hideAdView, and a video manager for loadAdSdk and showAd. Their load
 * callbacks feed results back into the game by evaluating script on the GL thread through the
 * shared cocos service. destroy releases both managers after the base class cleanup.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.cocos.feed_display_support.FeedBannerAdManager;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CocosGamePage;
import unnamed.DebugFlags;
import unnamed.DelayedRunner;
import unnamed.HomeEvent;
import unnamed.RouterServiceManager;

import wendu.dsbridge.CompletionHandler;

public class CocosInterfaceImpl extends BaseBridgeHandle implements ICocosBridgeHandle {

    /**
     * Kept between calls so hideLoading dismisses the dialog that showLoading last returned.
     */
    private LoadingV2Dialog loadingV2Dialog;

    /**
     * Created on the UI thread by the first loadAdView; null until then.
     */
    private FeedBannerAdManager mFeedAdDisplaySupport;

    /**
     * Created on the UI thread by the first loadAdSdk; null until then.
     */
    private FeedAdManager mVideoAdSupport;

    /**
     * Resolved once at construction and used to evaluate ad callback scripts.
     */
    private final ICocosService cocosService = RouterServiceManager.getInstance().getCocosService();


    public CocosInterfaceImpl(CocosGamePage gamePage) {
        super(gamePage);
    }

    public String getHost(JSONObject object) {
        return NetRequestParams.getHost(true);
    }

    @Override
    public String getPheadString(JSONObject object) {
        return NetRequestParams.buildDeviceInfo(AppContextHolder.getApplication(), true).toString();
    }


    @Override
    public void loadAdView(JSONObject object) {
        if (object == null || null == mGamePage) return;
        DelayedRunner.runOnUiThread(() -> {
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedBannerAdManager(mGamePage.getContainer(), getActivity());
            }
            try {
                // The manager's callback wraps its param in decoded script text and evaluates it
                // on the GL thread; if the page has gone by then, the result is dropped, and
                // exceptions from loading are swallowed.
                mFeedAdDisplaySupport.loadAd(object, (param) -> {
                    if (mGamePage == null) return;
                    mGamePage.runOnGLThread(() -> cocosService.evalString(StringDecoder.decode(new byte[]{}, new byte[]{}) + param + StringDecoder.decode(new byte[]{}, new byte[]{})));
                });
            } catch (Exception e) {
            }
        });
    }

    @Override
    public void showAdView(JSONObject object) {
        // Does nothing before loadAdView has created the banner manager; the layout update runs on
        // the UI thread.
        if (mFeedAdDisplaySupport == null || object == null) return;
        DelayedRunner.runOnUiThread(() -> mFeedAdDisplaySupport.updateLayout(object));
    }

    @Override
    public void hideAdView(JSONObject object) {
        // Passes the object to the banner manager's showAd on the UI thread, logging any failure.
        if (mFeedAdDisplaySupport == null || object == null) return;
        DelayedRunner.runOnUiThread(() -> {
            try {
                mFeedAdDisplaySupport.showAd(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void loadAdSdk(JSONObject object, CompletionHandler completionHandler) {
        // The ad outcome reaches the game through the script evaluated in the request callback on
        // the GL thread, and a JSONException from the request is swallowed.
        if (getActivity() == null || object == null) return;
        DelayedRunner.runOnUiThread(() -> {
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new FeedAdManager(getActivity());
            }
            try {
                mVideoAdSupport.requestAd(object, (param) -> {
                    if (mGamePage == null) return;
                    mGamePage.runOnGLThread(() -> cocosService.evalString(StringDecoder.decode(new byte[]{}, new byte[]{}) + param + StringDecoder.decode(new byte[]{}, new byte[]{})));
                });
            } catch (JSONException e) {
            }
        });
    }

    @Override
    public void showAd(JSONObject object) {
        // Needs a prior loadAdSdk to have created the video manager; otherwise the call is
        // ignored.
        if (mVideoAdSupport == null || object == null) return;
        DelayedRunner.runOnUiThread(() -> {
            try {
                mVideoAdSupport.showAd(object);
            } catch (JSONException e) {
            }
        });
    }

    @Override
    public String getNetworkState(JSONObject object) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    public void getNetworkStateCompletionHandler(JSONObject object, CompletionHandler handler) {
        // Answers through the handler with the same value getNetworkState returns; handler must
        // not be null.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @Override
    public void openByBrowser(JSONObject object, CompletionHandler handler) {
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), object, handler);
    }

    @Override
    public void showNoNetworkDialog(JSONObject object, CompletionHandler handler) {
        DelayedRunner.runOnUiThread(() -> ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), handler));
    }

    @Override
    public void getLaunchStatus(JSONObject object, CompletionHandler handler) {
        // Hands the handler to EventBus subscribers inside a HomeEvent; nothing in this class
        // completes it.
        EventBus.getDefault().post(new HomeEvent(handler));
    }

    @Override
    public void close(JSONObject object) {
        // Finishing happens on the UI thread; object is not read, which is why launch can pass
        // null.
        DelayedRunner.runOnUiThread(() -> {
            mGamePage.getActivity().finish();
        });
    }

    @Override
    public void enableOnBackpressed(JSONObject object) {
        if (object == null) return;
        // A missing flag reads as false, so back-press handling is disabled by default.
        boolean enable = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
        DelayedRunner.runOnUiThread(() -> mGamePage.enableOnBackPressed(enable), false);
    }

    @Override
    public void enableOnResumeOnPause(JSONObject object) {
        if (object == null) return;
        // Same default as enableOnBackpressed: false is passed when the flag is missing.
        boolean enable = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
        DelayedRunner.runOnUiThread(() -> mGamePage.callbackWhenResumAndPause(enable), false);
    }

    @Override
    public boolean isAppInstall(JSONObject object) {
        return ICocosBridgeHandle.sIsAppinstall(object);
    }

    @Override
    public void toast(JSONObject object) {
        ICocosBridgeHandle.sTosat(object);
    }

    @Override
    public void launch(JSONObject object) {
        // Once navigation reaches its destination, this page is closed via close(null).
        ICocosBridgeHandle.sLaunch(object, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                close(null);
            }
        });
    }

    @Override
    public void showLoading(JSONObject object) {
        // The returned dialog replaces the field so later calls and hideLoading work on the same
        // instance.
        DelayedRunner.runOnUiThread(() -> loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, object));
    }

    @Override
    public void hideLoading(JSONObject object) {
        DelayedRunner.runOnUiThread(() -> ICocosBridgeHandle.sHideLoading(loadingV2Dialog));
    }

    @Override
    public String getItem(JSONObject object) {
        return ICocosBridgeHandle.sGetItem(object);
    }

    @Override
    public boolean setItem(JSONObject object) {
        return ICocosBridgeHandle.sSetItem(object);
    }

    @Override
    public boolean isCloseAd(JSONObject object) {
        return AppConfigManager.getInstance().consumeOneTimeFlag();
    }

    @Override
    public double notchHeight(JSONObject object) {
        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }

    @Override
    public String userInfo(JSONObject object) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    public void removeItem(JSONObject object) {
        ICocosBridgeHandle.sRemoveItem(object);
    }

    @Override
    public void downloadApk(JSONObject object) {
        ICocosBridgeHandle.sDownloadApk(object);
    }

    @Override
    public void downloadedApkFileList(JSONObject object, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkFile(object, handler);
    }


    @Override
    public void downloadApkByProgressRate(JSONObject object, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(object, handler);
    }

    @Override
    public String saveDateForCompress(JSONObject object) {
        return ICocosBridgeHandle.sSaveDateForCompress(object);
    }

    @Override
    public void vibrate(JSONObject object) {
        ICocosBridgeHandle.sVibrate(object);
    }

    public void track(JSONObject object) {
        // object must be non-null; a missing event name is tracked as an empty string and missing
        // properties are passed as null.
        SensorsDataAPI.sharedInstance().track(
                object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                , object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs base cleanup first, then destroys whichever ad managers were created.
        FeedBannerAdManager feedAdDisplaySupport = this.mFeedAdDisplaySupport;
        if (feedAdDisplaySupport != null) {
            feedAdDisplaySupport.destroy();
        }

        FeedAdManager videoAdSupport = this.mVideoAdSupport;
        if (videoAdSupport != null) {
            videoAdSupport.destroy();
        }

    }

}
