/*
 * Exposes native app features to web and Cocos pages running in a dsbridge DWebView. Each
 * @JavascriptInterface method reads a JSONObject of arguments and either returns a value directly
 * or replies through a CompletionHandler, sometimes several times through setProgressData. Most
 * work that touches views or the host page is deferred through DelayedRunner and then routed to
 * the WebHost held by a weak reference, so methods that null-check the host do nothing once it is
 * gone. Ad features share lazily created managers: loadAdSdk creates the video manager that showAd
 * needs, and loadAdView creates the banner manager that showAdView and hideAdView need. The
 * tracking calls try the banner manager first and then the video manager. destory marks the bridge
 * dead and drops the web view and context, after which calls guarded by isDestory, mContext or
 * getWebView return early.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.AesUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.HashUtils;
import unnamed.NotificationPermissionUtils;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.cocos.feed_display_support.FeedBannerAdManager;
import com.syvetor.business.cocos.feed_display_support.JsCallback;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.StageReporter;
import com.syvetor.business.statistics.StatisticsStore;
import com.syvetor.business.statistics.VersionSyncManager;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.utils.SoftInputUtils;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.gdtcore.apk.GdtApkType;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionEvent;
import unnamed.AppConfig;
import unnamed.AppConstants2;
import unnamed.CachedExecutor;
import unnamed.CallbackListener;
import unnamed.ChannelReader;
import unnamed.DebugFlags;
import unnamed.DelayedRunner;
import unnamed.DownloadTaskManager;
import unnamed.HomeEvent;
import unnamed.RouterServiceManager;
import unnamed.StatusBarUtils;
import unnamed.StoragePaths;
import unnamed.UsageTimer;
import unnamed.UserConfigCallback;
import unnamed.VideoEvent;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Implements ICocosBridgeHandle, and many overrides simply forward to that interface's static
 * helpers (sToast-style methods), so the same behaviour is shared with the Cocos side while this
 * class adds host, dialog and ad state.
 */
public class BaseWebInterface implements ICocosBridgeHandle {

    /**
     * Weak so this bridge does not keep the web view alive; destory also sets the reference itself
     * to null, so getWebView returns null from then on even if the view still exists.
     */
    protected WeakReference<DWebView> webViewReference;
    /**
     * Strong reference used by most native calls; destory sets it to null, which is why several
     * deferred runnables check it again when they run rather than only when they are posted.
     */
    protected Context mContext;
    /**
     * Weak reference to the hosting page; destory does not clear it, so getContainer can still
     * return a live host after destory if the host has not been collected.
     */
    protected WeakReference<WebHost> containerReference;
    /**
     * Set only by destory; ad and dialog methods check it, some of them a second time inside their
     * posted runnable because destory can run between posting and running.
     */
    protected boolean isDestory= false;

    /**
     * Holds the dialog returned by sShowLoading so the next showLoading can pass it back in and
     * hideLoading dismisses the same instance.
     */
    private LoadingV2Dialog loadingV2Dialog;
    /**
     * Replaced by each showCoverPageLoading; hideCoverPageLoading dismisses it but keeps the
     * reference.
     */
    private CoverPageLoadingDialog coverPageLoadingDialog;

    /**
     * Handler from the latest onInputHeight; the soft-input observer sends progress data through
     * it until offInputHeight completes it and sets it to null.
     */
    private CompletionHandler inputHeightHandler;

    /**
     * Created lazily and shared by preloadAdDialog, showAdDialog and closeAdDialog, so a preloaded
     * banner is shown by the same view.
     */
    private AdDialogView mAdDialogView;
    /**
     * Package-private so destoryAdTipView can reach it; showAd replaces it and destoryAdTipView
     * dismisses and clears it.
     */
    AdTipView mAdTipView;

    /**
     * 激励视频广告支持
     */
    private FeedAdManager mVideoAdSupport;

    /**
     * Feed模板广告支持
     */
    private FeedBannerAdManager mFeedAdDisplaySupport;


    /**
     * Only stores references; nothing is registered or loaded until the page calls a bridge
     * method.
     */
    public BaseWebInterface(Context context, DWebView dwebView, WebHost container) {
        this.mContext = context;
        webViewReference = new WeakReference<>(dwebView);
        containerReference = new WeakReference<>(container);
    }


    /**
     * Returns null both when no reference was given and when the weakly held host was already
     * collected, so callers must null-check.
     */
    protected WebHost getContainer(){
        return containerReference != null ? containerReference.get() : null;
    }

    /**
     * Returns device and app information built by NetRequestParams.buildDeviceInfo with its flag
     * set to true, serialized as JSON text; params is ignored.
     */
    @JavascriptInterface
    @Override
    public String getPheadString(JSONObject params){
        JSONObject pheadObj = NetRequestParams.buildDeviceInfo(mContext, true);
        return pheadObj.toString();
    }

    /**
     * Builds a route by appending the whole params JSON text to a decoded prefix, parses it as a
     * Uri and navigates with ARouter; params must not be null because toString is called on it.
     */
    @JavascriptInterface
    public void showSharePage(JSONObject params){
        String link = StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString();
        ARouter.getInstance().build(Uri.parse(link)).navigation();
    }

    /**
     * Reads the share type (optInt gives 0 when the key is missing) and an extra object, then
     * configures the ShareManager singleton through chained setters before starting the share,
     * using the host's web view title as the source.
     */
    @JavascriptInterface
    public void share(final JSONObject params, final CompletionHandler completionHandler){
        int shareType = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject extraObj = params.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ShareManager.getInstance().setContext(mContext)
                .setShareContent(extraObj.toString())
                .setShareType(shareType)
                .setSource(getContainer().getWebviewTitle())
                .share(new UMShareListener() {
                    // Empty: starting sends no reply, so the page waits for one of the three
                    // outcomes below.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    // Each outcome shows a long toast and completes the handler with its own
                    // decoded message, so the page receives one reply per finished share.
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils2.makeText(mContext,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_LONG).show();
                        completionHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils2.makeText(mContext,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_LONG).show();
                        completionHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils2.makeText(mContext,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_LONG).show();
                        completionHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
    }


    /**
     * 文本分享
     */
    @JavascriptInterface
    public void shareText(final JSONObject params, final CompletionHandler completionHandler){
        // Same flow as share, but the manager is asked for a text share; the type and extra object
        // are read with the same optInt and optJSONObject defaults.
        int shareType = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject extraObj = params.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ShareManager.getInstance().setContext(mContext)
                .setShareContent(extraObj.toString())
                .setShareType(shareType)
                .setSource(getContainer().getWebviewTitle())
                .shareText(new UMShareListener() {
                    // Empty: only the result, error and cancel callbacks reply to the page.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Success, error and cancel each toast and complete once with a different
                        // decoded message that the page can tell apart.
                        ToastUtils2.makeText(mContext,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_LONG).show();
                        completionHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils2.makeText(mContext,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_LONG).show();
                        completionHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils2.makeText(mContext,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_LONG).show();
                        completionHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
    }


    /**
     * 图片分享，第二张图片可选
     */
    @JavascriptInterface
    public void sharePic(final JSONObject params, final CompletionHandler completionHandler){
        // The try covers the Base64 decoding too, so malformed input, which makes Base64.decode
        // throw IllegalArgumentException, lands in the catch and is reported to the page.
        try {
            int shareType = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String imageBase64 = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // When the primary image string is empty no share starts and the handler is never
            // completed.
            if(!TextUtils.isEmpty(imageBase64)) {
                byte[] base64EncodedBytes = Base64.decode(imageBase64, Base64.DEFAULT);
                //利用base64EncodedBytes 创建bitmap
                Bitmap iconBmp = BitmapFactory.decodeByteArray(base64EncodedBytes, 0, base64EncodedBytes.length);

                // The second image is optional: bgBmp stays null when its key is missing or empty,
                // and the manager receives null for it.
                String bgBase64 = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Bitmap bgBmp = null;
                if(!TextUtils.isEmpty(bgBase64)){
                    byte[] base64EncodedBytes1 = Base64.decode(bgBase64, Base64.DEFAULT);
                    bgBmp = BitmapFactory.decodeByteArray(base64EncodedBytes1, 0, base64EncodedBytes1.length);
                }

                // No setShareContent here; the images passed to shareImage carry the content.
                ShareManager.getInstance().setContext(mContext)
                        .setShareType(shareType)
                        .setSource(getContainer().getWebviewTitle())
                        .shareImage(iconBmp, bgBmp, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // Each outcome toasts and completes the handler once with its own
                                // decoded message.
                                ToastUtils2.makeText(mContext,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_LONG).show();
                                completionHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils2.makeText(mContext,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_LONG).show();
                                completionHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtils2.makeText(mContext,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_LONG).show();
                                completionHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The error reply wraps the exception message between two decoded strings; when
            // getMessage returns null, string concatenation inserts the text null.
            completionHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @JavascriptInterface
    public void showLoadingPage(JSONObject params) throws JSONException {
        // Deferred through DelayedRunner because JavascriptInterface methods are called off the UI
        // thread; the host is looked up when the runnable runs, so a host collected in between is
        // skipped.
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if(webHost != null){
                    webHost.showLoadingPage();
                }
            }
        },false);
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject params) throws JSONException {
        // Same deferral and host lookup as showLoadingPage.
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if(webHost != null){
                    webHost.hideLoadingPage();
                }
            }
        },false);
    }

    @JavascriptInterface
    public void showLoadingDialog(JSONObject params) throws JSONException {
        // The host owns this loading dialog, unlike showLoading which keeps its own
        // LoadingV2Dialog in this class.
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if(webHost != null){
                    webHost.showLoadingDialog();
                }
            }
        },false);
    }

    /**
     *  隐藏loading 弹窗
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void hideLoadingDialog(JSONObject params) throws JSONException {
        // Uses the same post flag false as the other host calls; a missing host makes it a no-op.
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if(webHost != null){
                    webHost.hideLoadingDialog();
                }
            }
        },false);
    }


    /**
     * 启用/禁用 下拉刷新
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void enablePullToRefresh(JSONObject params) throws JSONException {
        // Null params are ignored; a missing flag reads as false, so calling without it disables
        // pull to refresh.
        if(params == null){
            return;
        }
        // The value is captured as a final local so the runnable sees the flag as it was when the
        // page called.
        final boolean enable = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if(webHost != null){
                    webHost.enablePullToRefresh(enable);
                }
            }
        },false);
    }

    /**
     * 当登陆状态发生变化后，是否需要自动刷新页面
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject params) throws JSONException {
        if(params == null){
            return;
        }
        // Null params are ignored and a missing flag disables reloading after login.
        final boolean enable = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if(webHost != null){
                    webHost.enableReloadWhenLogin(enable);
                }
            }
        },false);
    }

    /**
     * 启用/禁用 Activity OnResume和onPause的通知
     * @param params
     */
    @JavascriptInterface
    @Override
    public void enableOnResumeOnPause(JSONObject params){
        if(params == null){
            return;
        }
        // A missing flag turns the resume and pause notifications off.
        final boolean enable = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if(webHost != null){
                    webHost.enableOnResumeOnPause(enable);
                }
            }
        },false);
    }

    /**
     * 启用/禁用 onBackPressed通知
     * @param params
     */
    @JavascriptInterface
    @Override
    public void enableOnBackpressed(JSONObject params){
        if(params == null){
            return;
        }
        // A missing flag turns the back-press notification off.
        final boolean enable = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if(webHost != null){
                    webHost.enableOnBackPressed(enable);
                }
            }
        },false);
    }

    /**
     * 下拉刷新
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void pullToRefresh(JSONObject params) throws JSONException {
        // Triggers a refresh on the host; onRefreshComplete must be called by the page to end it.
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if(webHost != null){
                    webHost.pullToRefresh();
                }
            }
        },false);
    }

    /**
     * 下拉刷新结束
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void onRefreshComplete(JSONObject params) throws JSONException {
        // Ends the refresh started by pullToRefresh or by the user's pull gesture.
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if(webHost != null){
                    webHost.onRefreshComplete();
                }
            }
        },false);
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    @Override
    public void close(JSONObject params){
        // Unlike most host calls this is not deferred: close runs on the thread that invoked the
        // bridge method.
        WebHost webHost = getContainer();
        if(webHost != null){
            webHost.close();
        }
    }

    @Override
    @JavascriptInterface
    public boolean isAppInstall(JSONObject params) {
        // Delegates the install check to the shared static helper, which reads whatever keys it
        // needs from params.
        return ICocosBridgeHandle.sIsAppinstall(params);
    }


    @Override
    @JavascriptInterface
    public void toast(JSONObject params){
        // The toast text and duration come from params and are handled by the shared helper.
        ICocosBridgeHandle.sTosat(params);
    }


    @JavascriptInterface
    public void copyToClipboard(JSONObject params) throws JSONException {
        // Null params and an empty text both return before anything is posted, so the clipboard
        // keeps its old content.
        if(params == null){
            return;
        }

        final String text = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(text)){
            return;
        }

        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the runnable because destory may set mContext to null after
                // the call was posted.
                if (mContext == null) {
                    return;
                }
                // The service name comes from StringDecoder; the result is cast to
                // android.content.ClipboardManager and set through its CharSequence setText.
                ClipboardManager mClipboardManager = (ClipboardManager)mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                mClipboardManager.setText(text);
            }
        },false);

    }

    @JavascriptInterface
    public void getClipboardText(JSONObject params, final CompletionHandler handler) throws JSONException {
        // The reply is a JSON object with one decoded key holding the clipboard text; when
        // mContext is null at run time, or any exception occurs, no reply is sent.
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                try {
                    ClipboardManager mClipboardManager = (ClipboardManager)mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    JSONObject result = new JSONObject();
                    // getText returns a CharSequence; JSONObject.put stores it as an object, and a
                    // null value removes the key instead of storing null.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mClipboardManager.getText());
                    handler.complete(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },false);


    }

    /**
     * 设置页面action 按钮
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void setActionButtons(final JSONObject params) throws JSONException {
        // The params object is handed to the host as its JSON text, not as parsed fields.
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if(webHost != null){
                    webHost.setActionButtons(params.toString());
                }
            }
        },false);
    }

    @JavascriptInterface
    @Override
    public void launch(JSONObject params){
        // Navigation is done by the shared helper; this page closes only in onArrival, so a failed
        // or interrupted navigation leaves it open.
        ICocosBridgeHandle.sLaunch(params, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                WebHost webHost = getContainer();
                if(webHost != null){
                    webHost.close();
                }
            }
        });
    }


    /**
     * 启动设置界面, 包含子选项
     * 下面为包含的子选项
     * 1. 隐私政策
     * 2. 用户协议
     * 3. SDK列表
     * 4. 权限说明
     * 5. 版本回退
     * 6. 意见反馈
     * 7. 注销账号
     * 8. 消息推送
     * 所谓包含子选项是否启用，都是由这里判断是否启用
     */
    @JavascriptInterface
    public void launchSettingPage(JSONObject params) {
        // Every option defaults to true, so a missing key shows that entry; with null params a
        // default SettingBean is passed unchanged.
        SettingBean settingBean = new SettingBean();
        if(params != null){
            settingBean.setShowPrivacy(params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowUserTerm(params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowSDKList(params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPermission(params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowRollback(params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowFeedback(params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowLogoutAccount(params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPushMessage(params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        }
        // Launched with mContext, which must still be set, so a call after destory passes null.
        com.telmeno.core.support.functions.setting.SettingActivity.launch(mContext, settingBean);
    }


    @JavascriptInterface
    @Override
    public void showLoading(JSONObject params) {
        // Without a host nothing is shown and the stored dialog stays as it was.
        if(getContainer() != null){
            // The returned dialog is stored so hideLoading and the next showLoading work on the
            // same instance.
            loadingV2Dialog = ICocosBridgeHandle.sShowLoading(getContainer().getActivity(), loadingV2Dialog, params);
        }
    }

    @JavascriptInterface
    @Override
    public void hideLoading(JSONObject params) {
        // Passes the stored dialog, which is still null if showLoading never ran.
        ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
    }

    @JavascriptInterface
    public void bind(final JSONObject params, final CompletionHandler handler) {
        // Null params return without completing the handler.
        if(params == null){
            return;
        }
        String accountType = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The hash code is compared first and equals then confirms the match, mapping the type to
        // index 0, 1 or -1; a text whose hash matches but whose content differs still ends at -1.
        int hashCode = accountType.hashCode();
        int accountIndex;
        if (hashCode != -1414960566) {
            if (hashCode == -791770330 && accountType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                accountIndex = 0;
            } else {
                accountIndex = -1;
            }
        } else if (accountType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            accountIndex = 1;
        } else {
            accountIndex = -1;
        }
        // Index -1 passes neither branch below, so an unknown account type gets no reply at all.
        if (accountIndex != 0) {
            if (accountIndex == 1) {
                // Index 1 requires AppContextHolder.hasPhonePermission; without it the page gets a
                // decoded message with status 0 and no authorization starts.
                if(!AppContextHolder.hasPhonePermission()){
                    JSONObject result = new JSONObject();
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(result.toString());
                    return;
                }
                alipayAuthorize(mContext, handler);
            }
        } else {
            // Index 0 requires AppContextHolder.hasPermission for this context; without it the
            // same message-and-status-0 reply is sent and the method returns.
            if(!AppContextHolder.hasPermission(mContext)){
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
                return;
            }
            weixinAuthorize(mContext, handler);
        }
    }

    /**
     * Runs the account service's loginSocial flow; a successful login is forwarded to the main
     * service's sendRequest, and only that request's outcome decides between status 1 and status
     * 0.
     */
    private void weixinAuthorize(Context context, final CompletionHandler handler) {
        RouterServiceManager.getInstance().getAccountService().loginSocial(context, new CallbackListener() {
            @Override
            public void onStart() {
                // onStart already completes the handler with a decoded message and status 0 before
                // any login result exists.
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }

            @Override
            public void onResult(ActionEvent mainActionEvent) {
                try {
                    // Success and failure arrive through the two lambdas; a synchronous exception
                    // from sendRequest is caught below and answered with status 0.
                    RouterServiceManager.getInstance().getMainService().sendRequest(mainActionEvent, result -> replySuccess(handler, result), error -> replyError(handler, error));
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject result = new JSONObject();
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    handler.complete(result.toString());
                }
            }

            @Override
            public void onMessage(String error) {
                // The error text from the account service is forwarded to the page with status 0.
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }

            // The server data is not copied into the reply; the page only learns status 1.
            private void replySuccess(CompletionHandler handler, JSONObject data) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }

            // When the Volley error has no message, put with a null value removes that key, so the
            // reply holds only status 0.
            private void replyError(CompletionHandler handler, VolleyError volleyError) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), volleyError.getMessage());
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }
        });
    }

    private void alipayAuthorize(Context context, final CompletionHandler handler) {
        // Same reply shapes as weixinAuthorize, with the account service's Alipay login and the
        // main service's sendAlipayAuth in place of the social flow.
        RouterServiceManager.getInstance().getAccountService().loginAlipay(context, new AlipayAuthCallback() {

            @Override
            public void onCancel() {
                // Cancelling replies with a decoded message and status 0, the same shape as a
                // failure.
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }

            @Override
            public void onSuccess(AlipayAuthBean bean) {
                try {
                    // Only the result of sendAlipayAuth produces status 1; the auth bean itself is
                    // not returned to the page.
                    RouterServiceManager.getInstance().getMainService().sendAlipayAuth(bean, result -> replySuccess(handler, result), error -> replyError(handler, error));
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject result = new JSONObject();
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    handler.complete(result.toString());
                }
            }

            @Override
            public void onFailure(String error) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }

            // Success reply carries status 1 only; the data argument is not used.
            private void replySuccess(CompletionHandler handler, JSONObject data) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }

            // A null Volley message removes the message key, leaving status 0 alone in the reply.
            private void replyError(CompletionHandler handler, VolleyError volleyError) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), volleyError.getMessage());
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }
        });
    }

    @JavascriptInterface
    public void launchApp(JSONObject params, final CompletionHandler handler) {
        // Every path completes once with a one-key object: 0 for null params or an empty package
        // name, otherwise 1 or 0 from the launch attempt.
        JSONObject result = new JSONObject();
        if(params == null){
            try {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(result.toString());
            return;
        }
        String packageName = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(packageName)){
            try {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(result.toString());
            return;
        }

        // AppUtils2.launchApp reports whether the app could be started; that boolean becomes 1 or
        // 0.
        boolean launchFlag = AppUtils2.launchApp(mContext, packageName);
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), launchFlag ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }

    /**
     * Returns null whenever the host is gone, so every caller that uses the activity must handle
     * null.
     */
    protected Activity getActivity(){
        WebHost containerIns = getContainer();
        if(containerIns != null){
            return containerIns.getActivity();
        }
        return null;
    }


    /**
     * Null after destory because destory drops the reference itself, not only the view it points
     * to.
     */
    protected DWebView getWebView(){
        return webViewReference != null ? webViewReference.get() : null;
    }

    @JavascriptInterface
    public void reload(JSONObject params) throws JSONException {
        // Uses the single-argument DelayedRunner.post overload, unlike the other host calls that
        // pass false.
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if(webHost != null){
                    webHost.reload();
                }
            }

        });
    }

    @JavascriptInterface
    public void downloadFile(String fileUrl, String key) {
        if (mContext == null) {
            return;
        }
        // A null key or one made only of whitespace is rejected through trim before any download
        // starts.
        if (key == null || TextUtils.isEmpty(key.trim())) {
            return;
        }
        // The download is started first, then a notification is shown with the URL and the URL
        // plus a decoded suffix.
        DownloadTaskManager.getInstance(mContext).startDownload(fileUrl, key,  null, false);
        AppUtils2.showNotification(R.mipmap.business_app_icon, mContext, fileUrl, fileUrl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Toasts need a looper thread; when already on the main looper the toast is shown
        // directly, otherwise it is posted through DelayedRunner.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
        }else {
            DelayedRunner.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @JavascriptInterface
    public void login(JSONObject accountInfo, final CompletionHandler handler) {
        // accountInfo only has to be non-null; the reply is built from the config fetched by the
        // account service, not from its fields.
        if(accountInfo == null){
            return;
        }
        RouterServiceManager.getInstance().getAccountService().fetchConfig(new UserConfigCallback() {
            @Override
            public void onSuccess(AppConfig userConfig) {
                JSONObject result = new JSONObject();
                try {
                    // Success returns the config's loginData with status 1.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userConfig.loginData);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }

            @Override
            public void onFailure(String error) {
                JSONObject result = new JSONObject();
                try {
                    // Failure returns status 0 only; the error text is not passed on.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    handler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取上一个页面path 和相关信息
     */
    @JavascriptInterface
    public void getLastPageInfo(JSONObject params, final CompletionHandler handler){
        // Reads the top activity's name and path from ActivityStack when the runnable runs, not
        // when the page calls.
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ActivityStack.getInstance().getTopActivityName());
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ActivityStack.getInstance().getTopActivityPath());
                    WebHost webHost = getContainer();
                    // The host's path id is added only when it is non-empty, so the key can be
                    // missing from the reply.
                    if(webHost != null && !TextUtils.isEmpty(webHost.getPathId())){
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), webHost.getPathId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }
        },false);
    }

    /**
     * 通知是否打开
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject params, CompletionHandler handler) throws JSONException {
        JSONObject result = new JSONObject();
        // Notifications enabled map to 1, disabled to 0; the reply is sent before the analytics
        // event so tracking cannot delay it.
        int code = NotificationPermissionUtils.areNotificationsEnabled2(mContext) ? 1 : 0;
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        handler.complete(result.toString());

        JSONObject trackObj = new JSONObject();
        try {
            // The tracked property is a boolean derived from the same code, and a JSON failure
            // here only skips the event.
            trackObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code != 0);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), trackObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens the system notification settings; nothing is reported back, so the page must call
     * isNotificationEnabled again to learn the outcome.
     */
    @JavascriptInterface
    public void openNotification(JSONObject params) throws JSONException {
        // 手动开启系统推送
        NotificationPermissionUtils.openNotificationSettings(mContext);
    }

    /**
     * 长按保存图片
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void savePicture(JSONObject params) throws JSONException {
        // The URL is read and the save is started inside the runnable; the page gets no reply
        // either way.
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                final String imageUrl = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mContext == null) {
                    return;
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    // Glide loads the URL as a bitmap and delivers it to a SimpleTarget; an empty
                    // URL skips the load entirely.
                    Glide.with(mContext).asBitmap().load(imageUrl).into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            // asBitmap makes the delivered resource a Bitmap, so the cast holds.
                            saveResource((Bitmap)resource, transition);
                        }

                        public void saveResource(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // Passes true as the lightApp flag and the original URL, whose ending
                            // decides PNG or JPEG in saveImageToGallery.
                            saveImageToGallery(bitmap, imageUrl, true);
                        }
                    });
                }
            }
        },false);
    }


    /**
     * 保存base64图片到相册
     * @param params
     * @param handler
     * @throws JSONException
     */
    @JavascriptInterface
    public void saveBase64Picture(final JSONObject params, final CompletionHandler handler) throws JSONException {
        // Posted to a background runner because Base64 and bitmap decoding of a large image can be
        // slow.
        DelayedRunner.postBackground(new Runnable() {
            @Override
            public void run() {
                final String bi64ImageUrl = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With no context the save is skipped and, like an empty image string, no reply is
                // sent.
                if (mContext == null) {
                    return;
                }
                JSONObject result = new JSONObject();
                if (!TextUtils.isEmpty(bi64ImageUrl)) {
                    try {
                        byte[] base64EncodedBytes = Base64.decode(bi64ImageUrl, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(base64EncodedBytes, 0, base64EncodedBytes.length);
                        // An empty URL is passed, so the format is chosen by the same suffix test
                        // as in savePicture but without a real file name.
                        saveImageToGallery(bitmap, "", false);
                        // Reply code 1 means the save call returned without throwing.
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        handler.complete(result.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            // Any exception during decoding or saving replies with code 2.
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                            handler.complete(result.toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void saveImageToGallery(Bitmap bitmap, String url, boolean lightApp) {
        if (mContext == null) {
            return;
        }
        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // produce the same name.
        final String name = "" + System.currentTimeMillis();
        String filePath = StoragePaths.videoDir + File.separator + name;
        Bitmap.CompressFormat compressFormat;
        // A URL ending in the decoded suffix is saved as PNG with the matching extension; any
        // other URL, for example one with no extension, is saved as JPEG.
        if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            filePath += StringDecoder.decode(new byte[]{}, new byte[]{});
            compressFormat = Bitmap.CompressFormat.PNG;
        } else {
            filePath += StringDecoder.decode(new byte[]{}, new byte[]{});
            compressFormat = Bitmap.CompressFormat.JPEG;
        }
        // Example: at time 123456 with a non-matching URL the path becomes videoDir, a separator,
        // 123456 and the JPEG extension, and the bare name 123456 is passed alongside it.
        FileUtils.saveImageToGallery(mContext, bitmap, lightApp, filePath , name, compressFormat);
    }

    /**
     * 打开小程序
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void launchMini(JSONObject params) throws JSONException {
        String path = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the id key is missing the mini program id falls back to
        // AppConstants2.defaultMiniProgramId.
        String userName = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants2.defaultMiniProgramId);
        // optInt returns 0 for a missing type, and the check below leaves 0 unchanged.
        int miniProgramType = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (miniProgramType == 0) {
            miniProgramType = 0;
        }

        // A WeChat API instance is created for AppConstants2.wxAppId on every call; the request is
        // sent without checking its result, so failures are not reported to the page.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppConstants2.wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        // The path is set only when non-empty, so an empty path leaves the request's default entry
        // page.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = miniProgramType;
        api.sendReq(req);
    }

    /**
     * 是否启用广告sdk 上报
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject params) throws JSONException {
        if(params == null){
            return;
        }
        // A missing flag disables ad SDK statistic upload on the host.
        final boolean enable = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if(webHost != null){
                    webHost.enableUploadAdSdkStatistic(enable);
                }
            }
        },false);
    }


    /**
     * 主动加载广告api
     *
     */
    @Override
    @JavascriptInterface
    public void loadAdSdk(JSONObject params, final CompletionHandler handler) {
        // In test mode, with no activity, or with null params the method returns before posting
        // and the handler is never completed.
        if (AppConfigManager.getInstance().isTestMode()) {
            return;
        }
        if(getActivity() == null || params == null){
            return;
        }
        DelayedRunner.post(()->{
            // The manager is created once for the activity current at the first call and then
            // reused.
            if(mVideoAdSupport == null){
                mVideoAdSupport = new FeedAdManager(getActivity());
            }
            try {
                // The reporter is built before the worker exists and gets it only after requestAd
                // returns, so any callback that fires during requestAd finds no worker and
                // fillAdInfo adds no source fields.
                AdResultReporter requestRerpoter = new AdResultReporter(){
                    @Override
                    public void callback(JSONObject jsonObject) {
                        // Each ad event is sent to the page as progress data and also through
                        // loadUrl, so the handler stays open for later events.
                        reportToWebView(jsonObject, handler);
                    }
                };
                AdWorker adWorker = mVideoAdSupport.requestAd(params, requestRerpoter);
                requestRerpoter.setAdWorker(adWorker);
            } catch (Exception e) {

            }
        });
    }

    /**
     * 加载Feed广告到页面的广告容器中
     */
    @Override
    @JavascriptInterface
    public void loadAdView(JSONObject params) {
        // Returns early after destory, while a load is flagged as running, in test mode, with null
        // params, without a host or without a feed container.
        if (isDestory) {
            return;
        }
        if (mAdLoading) {
            return;
        }
        if (AppConfigManager.getInstance().isTestMode()) {
            return;
        }
        if (params == null) {
            return;
        }
        WebHost webHost = getContainer();
        if (webHost == null) {
            return;
        }
        // A null container means the page has no slot for a feed ad, so nothing is loaded.
        FeedAdContainerView feedAdContainer = webHost.getFeedAdContainer();
        if (feedAdContainer == null) {
            return;
        }
        DelayedRunner.post(()->{
            // The first call binds the manager to this container; later calls reuse that binding.
            if(mFeedAdDisplaySupport == null){
                mFeedAdDisplaySupport = new FeedBannerAdManager(feedAdContainer, getActivity());
            }
            try {
                AdResultReporter requestRerpoter = new AdResultReporter(){
                    @Override
                    public void callback(JSONObject jsonObject) {
                        // Only enriches the event object with source fields; nothing is sent to
                        // the page from here.
                        fillAdInfo(jsonObject);
                    }
                };
                AdWorker adWorker = mFeedAdDisplaySupport.loadAd(params, requestRerpoter);
                requestRerpoter.setAdWorker(adWorker);
            } catch (Exception e) {

            }
        });
    }

    /**
     * 显示广告
     * @param params
     */
    @Override
    @JavascriptInterface
    public void showAd(JSONObject params) {
        // Skipped in test mode; showing also needs the video manager that loadAdSdk creates.
        if (AppConfigManager.getInstance().isTestMode()) {
            return;
        }
        if (mVideoAdSupport == null || params == null)
            return;
        DelayedRunner.post(()->{
            try {
                // The previous tip view is dismissed first, so at most one tip is held at a time.
                destoryAdTipView();
                String positionId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A tip view is shown only when the decoded key is non-empty, using the position
                // id and two further strings from params.
                if(!TextUtils.isEmpty(params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))){
                    mAdTipView = new AdTipView(getActivity());
                    mAdTipView.show(positionId, params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                mVideoAdSupport.showAd(params);
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionId);
                    // The page is told about the show through a URL built around a JSON object
                    // with the position id and status -1.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DWebView webView = getWebView();
                if (webView != null) {
                    String linkUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + result.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(linkUrl);
                    // Every loadUrl in this class is followed by
                    // SensorsDataAutoTrackHelper.loadUrl2 with the same URL.
                    SensorsDataAutoTrackHelper.loadUrl2(webView, linkUrl);
                }
            }catch (Exception e){
            }
        });
    }


    /**
     * 跳转到其它SceneSdk的页面
     * @param params
     */
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject params) throws JSONException {
        // The whole params object is passed on as JSON text.
        AdCoreConfig.launch(mContext, params.toString());
    }


    /**
     * 设置打开其它sdk 的来源
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject params) throws JSONException {
        // Records where the next launch came from, read from one decoded key; a missing key passes
        // an empty string.
        AdCoreConfig.onLaunch(params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * 更新覆盖式标题栏，并回传导航栏与标题栏高度
     */
    @JavascriptInterface
    public void updateCoveredTitleBar(final JSONObject params, final CompletionHandler completionHandler) throws JSONException {
        // Null params return without a reply.
        if(params == null){
            return;
        }
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                // A destroyed bridge returns before updating the host and before replying.
                if (isDestory) {
                    return;
                }
                WebHost webHost = getContainer();
                if(webHost != null){
                    webHost.updateCoveredActionBar(params);
                }

                JSONObject result = new JSONObject();
                try {
                    // The reply holds the navigation bar height and the common action bar height,
                    // both converted from pixels to dp so the page can lay out under a covering
                    // title bar.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDp(DeviceInfoUtils.getNavigationBarHeight(mContext)));
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            ScreenUtils2.pxToDp(mContext.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height)));
                    // Any exception while measuring is only printed, and the handler then gets no
                    // reply.
                    completionHandler.complete(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },false);
    }

    /**
     * 显示feed广告
     * @param params
     */
    @Override
    @JavascriptInterface
    public void showAdView(JSONObject params) {
        // Skipped in test mode, after destory, without a banner manager, with null params or
        // without a host.
        if (AppConfigManager.getInstance().isTestMode()) {
            return;
        }
        if(isDestory) return ;
        if(mFeedAdDisplaySupport == null || params == null)
            return;

        if(getContainer() == null) return;
        DelayedRunner.post(()->{
            try {
                // Forwards params to updateLayout, which positions the banner already loaded by
                // loadAdView.
                mFeedAdDisplaySupport.updateLayout(params);
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * 隐藏Feed广告
     * @param params
     */
    @Override
    @JavascriptInterface
    public void hideAdView(JSONObject params) {
        if (AppConfigManager.getInstance().isTestMode()) {
            return;
        }
        // Needs the banner manager from loadAdView; otherwise the call does nothing.
        if(mFeedAdDisplaySupport == null || params == null)
            return;
        DelayedRunner.post(()->{
            try {
                // Forwards params to the banner manager's showAd, which decides from them what to
                // do with the displayed banner.
                mFeedAdDisplaySupport.showAd(params);
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * 预加载广告弹窗
     * @param params
     */
    @JavascriptInterface
    public void preloadAdDialog(final JSONObject params) throws JSONException {
        if (AppConfigManager.getInstance().isTestMode()) {
            return;
        }
        // Null params return before posting.
        if(params == null) return;
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                String bannerUrl = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The view is created once and reused by showAdDialog and closeAdDialog.
                if(mAdDialogView == null){
                    mAdDialogView = new AdDialogView(getActivity());
                }
                // Attached again on every call so the view follows the activity current when the
                // runnable runs.
                mAdDialogView.attachTo(getActivity());
                // Starts loading the banner URL so a later showAdDialog can display it without
                // waiting.
                mAdDialogView.loadBanner(bannerUrl);
            }
        },false);
    }


    @JavascriptInterface
    public void showAdDialog(final JSONObject params, final CompletionHandler completionHandler){
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                try {
                    // Reuses the view created by preloadAdDialog when there is one.
                    if(mAdDialogView == null){
                        mAdDialogView = new AdDialogView(getActivity());
                    }
                    mAdDialogView.attachTo(getActivity());
                    // fastjson maps the params JSON text onto AdDialogBean; a parse failure is
                    // caught below and the page gets no reply.
                    AdDialogBean adData = JSON.parseObject(params.toString(), AdDialogBean.class);
                    mAdDialogView.bind(adData, new AdDialogView.OnActionListener() {

                        // Each action reports its id to the page as a one-key JSON object.
                        @Override
                        public void onAction(String id) {
                            JSONObject result = new JSONObject();
                            try {
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            completionHandler.complete(result.toString());
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },false);
    }

    @JavascriptInterface
    public void closeAdDialog(JSONObject params){
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                 // Only hides the view; it stays stored so the next preload or show reuses it.
                 if(mAdDialogView != null){
                     mAdDialogView.hide();
                 }
            }
        },false);
    }


    /**
     * Marks the bridge dead before releasing resources so posted runnables that check isDestory
     * stop early.
     */
    public void destory(){
        isDestory = true;
        this.webViewReference = null;
        this.mContext = null;
        // ShareManager is a singleton, so releasing it here affects any other user of that
        // instance.
        ShareManager.getInstance().release();

        // Every non-null worker in the map is destroyed, then the map is set to null, so a second
        // destory skips the loop.
        if(mAdWorkers != null) {
            for (AdWorker adWorker : mAdWorkers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            mAdWorkers = null;
        }
        mAdLoaded = null;

        // Dismisses any tip view left by showAd.
        destoryAdTipView();

        // Same destroy-then-drop treatment for the native workers.
        if(mAdWorkersForNative != null){
            for(AdWorker adWorker : mAdWorkersForNative.values()){
                if(adWorker != null){
                    adWorker.destroy();
                }
            }
            mAdWorkersForNative = null;
        }

    }

    /**
     * Package-private and final; called by showAd before a new tip and by destory.
     */
    final void destoryAdTipView(){
        if(mAdTipView != null){
            mAdTipView.dismiss();
            mAdTipView = null;
        }
    }


    /**
     * Keyed worker and load-state maps; destory destroys each worker and sets both maps to null.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();

    /**
     * Held separately from mAdWorkers and torn down the same way in destory.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();

    /**
     * loadAdView returns immediately while this is true.
     */
    private boolean mAdLoading = false;

    @JavascriptInterface
    @Override
    public void getLaunchStatus(JSONObject params, CompletionHandler handler) {
        // The handler travels inside a HomeEvent on the default EventBus; whichever subscriber
        // receives it answers the page.
        org.greenrobot.eventbus.EventBus.getDefault().post(new HomeEvent(handler));
    }

    // 回调告知cocos主页已经准备好了
    @JavascriptInterface
    public void cocosMainPageReady(JSONObject params) {
        // Posted sticky, so a subscriber that registers later still receives the last VideoEvent.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new VideoEvent());
    }



    @JavascriptInterface
    @Override
    public String getNetworkState(JSONObject params) {
        // Returns the network state synchronously as the shared helper's string.
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @JavascriptInterface
    @Override
    public void getNetworkStateCompletionHandler(JSONObject params, CompletionHandler handler) {
        // Same state as getNetworkState, delivered through the handler for pages that call
        // asynchronously.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    /**
     * Only one listener is kept; registering again replaces it.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;

    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject params) {
        // The earlier listener is unregistered first, so repeated registration never leaves two
        // listeners from this bridge.
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        }
        // One JSON object is shared by both callbacks and overwritten under the same decoded key
        // on each change.
        JSONObject result = new JSONObject();
        networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                try {
                    // On disconnect the key is set to false and the object is pushed to the page
                    // through a URL built around its JSON text.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // After destory the web view is gone and events are dropped while the listener
                // stays registered.
                DWebView webView = getWebView();
                if (webView != null) {
                    String content = StringDecoder.decode(new byte[]{}, new byte[]{}) + result.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(content);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, content);
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    // On connect the same key is set to true; the network type is not reported.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (getWebView() != null) {
                    DWebView webView = getWebView();
                    String content = StringDecoder.decode(new byte[]{}, new byte[]{}) + result.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(content);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, content);
                }
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    /**
     * Unregisters the current listener but keeps the field, so a later register unregisters it
     * again before replacing it.
     */
    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject params) {
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
    }


    @JavascriptInterface
    @Override
    public void openByBrowser(JSONObject params, CompletionHandler handler) {
        // Delegates to the shared helper, which opens the URL from params and answers through the
        // handler.
        ICocosBridgeHandle.sOpenByBrowser(mContext, params, handler);
    }

    @JavascriptInterface
    @Override
    public void showNoNetworkDialog(JSONObject params, CompletionHandler handler) {
        // The shared helper shows the dialog and reports the user's choice through the handler.
        ICocosBridgeHandle.sShowNoNetworkDialog(mContext, handler);
    }

    @JavascriptInterface
    public void getStatusBarHeight(JSONObject params, CompletionHandler handler) {
        // BarUtils returns pixels and the value is sent unconverted, unlike notchHeight and
        // updateCoveredTitleBar which convert to dp.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusBarHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }

    @Override
    @JavascriptInterface
    public String getItem(JSONObject params) {
        // getItem, setItem and removeItem forward to the shared key-value helpers, so web and
        // Cocos pages see the same stored values.
        return ICocosBridgeHandle.sGetItem(params);
    }

    @Override
    @JavascriptInterface
    public boolean setItem(JSONObject json) {
        return ICocosBridgeHandle.sSetItem(json);
    }

    @Override
    @JavascriptInterface
    public void removeItem(JSONObject json) {
        ICocosBridgeHandle.sRemoveItem(json);
    }

    @Override
    @JavascriptInterface
    public double notchHeight(JSONObject params) {
        // The shared helper measures the notch for the current activity, which may be null once
        // the host is gone.
        double notchHeight = ICocosBridgeHandle.sNotchHeight(getActivity());
        // When the path fragment starts with the decoded prefix and no notch height was found, the
        // status bar height in dp is returned instead; otherwise the measured value, possibly 0,
        // is returned.
        if (AppConstants2.pathFragment.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && notchHeight == 0) {
            // 未取到刘海高度时以状态栏高度代替
            return ScreenUtils2.pxToDp(BarUtils.getStatusBarHeight());
        }
        return notchHeight;
    }

    @Override
    @JavascriptInterface
    public String userInfo(JSONObject params) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    @JavascriptInterface
    public boolean isCloseAd(JSONObject params) {
        // Returns AppConfigManager's consumeOneTimeFlag result; params is ignored.
        return AppConfigManager.getInstance().consumeOneTimeFlag();
    }


    @Override
    @JavascriptInterface
    public void downloadApk(JSONObject params) {
        // The APK URL and related fields are read from params by the shared helper.
        ICocosBridgeHandle.sDownloadApk(params);
    }

    @Override
    @JavascriptInterface
    public void downloadApkByProgressRate(JSONObject params, CompletionHandler handler) {
        // Progress is reported through the handler by the shared helper.
        ICocosBridgeHandle.sDownloadApkByProgressRate(params, handler);
    }

    @Override
    @JavascriptInterface
    public void downloadedApkFileList(JSONObject params, CompletionHandler handler) {
        // The list of downloaded APK files is returned through the handler.
        ICocosBridgeHandle.sDownloadApkFile(params, handler);
    }

    @Override
    @JavascriptInterface
    public String saveDateForCompress(JSONObject params) {
        // Returns the helper's result string for the data in params.
        return ICocosBridgeHandle.sSaveDateForCompress(params);
    }

    @Override
    @JavascriptInterface
    public void vibrate(JSONObject params) {
        // Vibration settings come from params.
        ICocosBridgeHandle.sVibrate(params);
    }

    @JavascriptInterface
    public String value(JSONObject params) {
        // Input is lower-cased before hashing and the hash text is lower-cased after, so input
        // values AbC and abc give the same result; the input sits between a decoded prefix and
        // suffix.
        String input = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return HashUtils.hashString(StringDecoder.decode(new byte[]{}, new byte[]{}) + input.toLowerCase() + StringDecoder.decode(new byte[]{}, new byte[]{})).toLowerCase();
    }

    @JavascriptInterface
    public void startPermissionRequest(JSONObject params) {
        // new Handler() uses the Looper of the calling thread, so the permission check runs later
        // on that thread, not inside the bridge call itself.
        new Handler().post(() ->
                MustCheckPermissionActivity.checkPermission());
    }

    @JavascriptInterface
    public long getAppUserTime(JSONObject params) {
        // Returns the usage time tracked by UsageTimer; params is ignored.
        return UsageTimer.getInstance().getUsageTime();
    }

    @JavascriptInterface
    public boolean isSkipAd(JSONObject params) {
        // True when the install channel equals AppConstants2.skipAdChannel, or in a debug build
        // when the stored property parses as true; Boolean.parseBoolean accepts only true in any
        // letter case.
        return TextUtils.equals(ChannelReader.getChannel(AppContextHolder.getApplication()),
                AppConstants2.skipAdChannel)
                || (DebugFlags.isDebug() &&
                Boolean.parseBoolean(PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))));
    }

    @JavascriptInterface
    public void showCoverPageLoading(JSONObject params){
        // Nothing happens without an activity; params must not be null because it is read next.
        if(getActivity() == null) return ;
        // Text falls back to a decoded default, the close button defaults to shown and the loading
        // icon to hidden.
        String text = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean showCloseBtn = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        boolean showLoadingIcon = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // The old dialog's dismissal is posted before the new one is created, so the two steps are
        // queued in that order.
        if(coverPageLoadingDialog != null){
            DelayedRunner.post(()->{
                coverPageLoadingDialog.dismiss();
            });
        }
        DelayedRunner.post(()->{
            // The field is assigned inside the runnable, so it points to the new dialog only after
            // that runnable has run.
            coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(), text, showCloseBtn, showLoadingIcon);
            coverPageLoadingDialog.show();
        });
    }

    @JavascriptInterface
    public void hideCoverPageLoading(JSONObject params){
        // Dismisses the current dialog but keeps the field, so calling hide twice dismisses the
        // same instance twice.
        if(coverPageLoadingDialog != null){
            DelayedRunner.post(()->{
                coverPageLoadingDialog.dismiss();
            });
        }
    }

    @JavascriptInterface
    public boolean isNaturalChannel(JSONObject params) {
        // Returns AppConfigManager's first-launch flag; params is ignored.
        return AppConfigManager.getInstance().isFirstLaunch();
    }

    @JavascriptInterface
    public void logout(JSONObject params) {
        // Uses the host's activity directly, so the host must still exist.
        AdCoreConfig.logout(getContainer().getActivity());
    }

    @JavascriptInterface
    public void onInputHeight(JSONObject params, CompletionHandler handler) {
        // Storing the handler lets offInputHeight finish this call later; a second onInputHeight
        // replaces the stored handler.
        inputHeightHandler = handler;
        SoftInputUtils.observeSoftInput(getActivity(), height -> {
            if (inputHeightHandler != null) {
                // Each height change is sent as progress data, converted to dp and wrapped in
                // decoded text, which keeps the page's callback open.
                inputHeightHandler.setProgressData(StringDecoder.decode(new byte[]{}, new byte[]{}) + ScreenUtils2.pxToDp(height) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A height of 0 means the keyboard closed, and the navigation bar is hidden again.
                if (height == 0) {
                    BarUtils.setNavBarVisibility(getActivity(), false);
                }
            }
        });
    }

    @JavascriptInterface
    public void offInputHeight(JSONObject params) {
        // The observer is removed before the final reply so no further progress data is sent.
        SoftInputUtils.removeSoftInputObserver(getActivity().getWindow());
        if (inputHeightHandler != null) {
            // The last keyboard height is sent as it comes from SoftInputUtils, without the dp
            // conversion used for progress updates, and then the handler is cleared.
            inputHeightHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + SoftInputUtils.getKeyboardHeight(getActivity().getWindow()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            inputHeightHandler = null;
        }
    }

    @JavascriptInterface
    public String getPushInfo(JSONObject params) {
        // The push token is expected to be JSON text; parsing and re-serializing returns it as
        // JSON.
        String info = RouterServiceManager.getInstance().getPushService().getPushToken();
        if (info != null) {
            try {
                return new JSONObject(info).toString();
            } catch (Exception e) {

            }
        }
        // A null token or one that fails to parse returns the decoded fallback.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @JavascriptInterface
    public void showOpenOrInstallAppDialog(JSONObject params) {
        // Shows the reminder and only logs which type was checked or confirmed; nothing is
        // reported to the page.
        com.telmeno.core.gdtcore.apk.GdtApkReminder.show(new com.telmeno.core.gdtcore.apk.GdtApkReminder.Callback() {
            @Override
            public void onChecked(GdtApkType.Type type) {
                // Each type logs its own decoded message; other types are ignored.
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onConfirmed(GdtApkType.Type type) {
                // Confirmation is logged per type the same way; no install or open action is
                // started here.
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @JavascriptInterface
    public String et(JSONObject params) {
        // Encrypts content with AES using the account config's secretKey and the iv from params.
        String content = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String iv = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty content or iv returns an empty string, as do a missing config, an empty key and
        // any encryption failure.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(iv)) {
            return "";
        }
        AppConfig userConfig = RouterServiceManager.getInstance().getAccountService().getConfig();
        if (userConfig != null && !TextUtils.isEmpty(userConfig.secretKey)) {
            try {
                return AesUtils.encrypt(content, userConfig.secretKey, iv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @JavascriptInterface
    public String dt(JSONObject params) {
        // Reverses et with the same secretKey and the iv from params.
        String content = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String iv = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Any missing input, missing key or decryption failure returns an empty string, so the
        // page cannot tell failure from empty plaintext.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(iv)) {
            return "";
        }
        AppConfig userConfig = RouterServiceManager.getInstance().getAccountService().getConfig();
        if (userConfig != null && !TextUtils.isEmpty(userConfig.secretKey)) {
            try {
                return AesUtils.decrypt(content, userConfig.secretKey, iv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @JavascriptInterface
    public void showPackageInfo(JSONObject params) {
        // The activity is resolved from mContext, which is null after destory.
        RouterServiceManager.getInstance().getMainService().postPasswordDialog(ActivityUtils.getActivityByContext(mContext));
    }

    @JavascriptInterface
    public void trackMGet(JSONObject params) {
        // Null params return before logging.
        if (params == null) {
            return;
        }
        LogUtils.logTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
        // The banner manager is asked first; the video manager is asked only if the banner manager
        // did not report a fill.
        boolean adFilled = false;
        if (mFeedAdDisplaySupport == null) {
            adFilled = false;
        }else {
            adFilled= mFeedAdDisplaySupport.trackGet(params);
        }
        if(!adFilled) {
            if (mVideoAdSupport == null) {
                adFilled = false;
            } else {
                adFilled = mVideoAdSupport.trackGet(params);
            }
        }

        if (adFilled) {
        }

    }

    @JavascriptInterface
    public void trackMPrepare(JSONObject params) {
        // Null params return before logging.
        if (params == null) {
            return;
        }
        LogUtils.logTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
        // Same order as trackMGet: banner manager first, then the video manager only when needed.
        boolean adFilled = false;
        if (mFeedAdDisplaySupport == null) {
            adFilled = false;
        }else {
            adFilled= mFeedAdDisplaySupport.trackPrepare(params);
        }
        if(!adFilled) {
            if (mVideoAdSupport == null) {
                adFilled = false;
            } else {
                adFilled = mVideoAdSupport.trackPrepare(params);
            }
        }

        if (adFilled) {
        }
    }

    @JavascriptInterface
    public void enterMainPage(JSONObject params) {
        // Reports the stage first, then asks for a version sync with the value -2.
        StageReporter.reportStage6();
        VersionSyncManager.INSTANCE.requestVersion(-2);
    }


    @JavascriptInterface
    public void enableLightStatusBar(JSONObject params) {
        // Without an activity nothing is posted; the activity is looked up again when the runnable
        // runs.
        if(getActivity() == null){
            return;
        }
        DelayedRunner.post(()->StatusBarUtils.setLightStatusBar(getActivity()));
    }

    @JavascriptInterface
    public void disableLightStatusBar(JSONObject params) {
        // Same guard as enableLightStatusBar before clearing the light status bar.
        if(getActivity() == null) return ;
        DelayedRunner.post(()->StatusBarUtils.clearLightStatusBar(getActivity()));
    }

    @JavascriptInterface
    public boolean isLightStatusBar(JSONObject params) {
        // Reads the flag directly on the calling thread and passes the activity even when it is
        // null.
        return StatusBarUtils.isLightStatusBar(getActivity());
    }

    @JavascriptInterface
    public void zxggzt(JSONObject params, CompletionHandler completionHandler) {

        // Runs on CachedExecutor because StatisticsStore.loadValue may read storage; the loaded
        // value is sent back under one decoded key.
        CachedExecutor.getInstance().execute(()->{
            String zxggzt = StatisticsStore.loadValue();
            JSONObject result = new JSONObject();
            try {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), zxggzt);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            completionHandler.complete(result.toString());
        });
    }


    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject params) throws JSONException {
        // Always returns an empty string; params is ignored.
        return "";
    }



    /**
     * Inner, non-static class, so the reporters can reach getWebView and the other members of this
     * bridge.
     */
    abstract class AdResultReporter implements JsCallback{
        protected AdWorker adWorker;

        public void setAdWorker(AdWorker adWorker) {
            // Called right after the manager returns the worker; until then fillAdInfo adds
            // nothing.
            this.adWorker = adWorker;
        }

        /**
         * 组装数据并加载到web端
         * @param result
         * @param handler
         */
        public void reportToWebView(JSONObject result, CompletionHandler handler){

            // Source fields are added before sending, so both the progress data and the URL carry
            // them.
            fillAdInfo(result);

            // Progress data leaves the JavaScript callback open, so one ad request can report
            // several events.
            handler.setProgressData(result.toString());

            DWebView webView = getWebView();
            if(webView != null) {
                // The same JSON is also pushed through a URL built around it, reaching listeners
                // that do not hold the handler.
                String content = StringDecoder.decode(new byte[]{}, new byte[]{}) + result.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                webView.loadUrl(content);
                SensorsDataAutoTrackHelper.loadUrl2(webView, content);
            }
        }

        /**
         * 填充广告来源信息
         * @param result
         */
        public void fillAdInfo(JSONObject result){
            // Without a worker or a loader that succeeded, the object is left unchanged.
            if(adWorker != null){
                AdLoader loader = adWorker.getSucceedLoader();
                if(loader != null){
                    AdSource source = loader.getSource();
                    // The source type is null when the loader has no source, and put with null
                    // then removes that key.
                    String adSourceType = source != null ? source.getSourceType() : null;
                    String adUniqueId = loader.getPositionId();
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSourceType);
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUniqueId);
                        // Debug builds can replace the reported ecpm with a cached value unless
                        // that value is empty or equal to the decoded sentinel; release builds
                        // always report the loader's ecpm.
                        if(DebugFlags.isDebug()) {
                            String cacheValue = readCachedConfig();

                            if(!TextUtils.isEmpty(cacheValue) && !cacheValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheValue);
                            }else{
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loader.getAdInfo().getEcpm());
                            }
                        }else{
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loader.getAdInfo().getEcpm());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        private String readCachedConfig(){
            // The default passed to the store is the text of 0, so a missing property reads as
            // that text.
            int cashedValue = 0;
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                // If reading throws, the decoded default assigned above is returned instead.
                result = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(cashedValue));
            }catch (Exception e){
                e.printStackTrace();
            }
            return result;
        }
    }
}
