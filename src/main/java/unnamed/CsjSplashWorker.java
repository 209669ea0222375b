/*
 * Loads and shows a splash ad through the SDK's TTAdNative and reports its lifecycle to the shared
 * IAdListener. It can also hand the splash view to ClickEyeManager for a small-window display.
 * loadAd builds an AdSlot and requests the splash. Only on render success does it store the
 * CSJSplashAd in splashAd and call onAdLoaded; on load or render failure it calls loadNext and
 * records the failure. doShow later draws that stored ad into the params' banner container, and
 * getReflectionTarget and readSplashJson read the same field, so all three depend on a prior
 * successful render. The useIcon flag is fixed at construction and picks the slot-building path,
 * whether the ClickEye helper is attached at show, and the cleanup done at close.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.ClickEyeManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 穿山甲开屏广告
 */
public class CsjSplashWorker extends CsjBiddingAdLoader {

    /**
     * Assigned only in onSplashRenderSuccess and null until then; doShow checks for null but
     * readSplashJson does not.
     */
    private CSJSplashAd splashAd;
    /**
     * Copied once from the config item. It switches buildAdSlot to custom sizing and enables the
     * ClickEye steps in doShow, onSplashAdClose and reportCacheState.
     */
    private final boolean useIcon;
    /**
     * Assigned only in showClickEye, so it stays null when useIcon is false or the splash view was
     * null; reportCacheState checks it before use.
     */
    private ClickEyeManager clickEyeManager;
    /**
     * Replaced by a new helper on each showClickEye call and registered as the ad's ClickEye
     * listener there.
     */
    private SplashClickEyeHelper clickEyeHelper;

    public CsjSplashWorker(
            Context context,
            AdSource loader,
            PositionConfigBean.PositionConfigItem config,
            IAdListener adListener,
            AdWorkerParams params,
            String downLoadSwitch) {
        super(context, loader, config, adListener, params, downLoadSwitch);
        this.useIcon = config.isUseIcon();
    }

    /**
     * Returns the JSON from readSplashJson; any failure there, including a null splashAd,
     * propagates as the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject json = readSplashJson();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1691034860719L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType ret = AdSourceType.SPLASH;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1691034860719L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Does nothing unless a rendered ad, params and a banner container all exist, so a call before
     * onSplashRenderSuccess silently shows nothing.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        if (splashAd != null && params != null && params.getBannerContainer() != null) {

            // The splash is drawn into the caller-supplied container, not into a view this worker
            // creates.
            splashAd.showSplashView(params.getBannerContainer());
            if (useIcon) {
                // With useIcon, the SDK's own splash view is also passed to showClickEye so it can
                // move into the small window later.
                LogUtils2.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                //这里展示穿山甲自带的
                showClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1691034860719L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests the splash asynchronously; the trailing 5000 is the SDK load timeout in
     * milliseconds. All results arrive through the listener below, after this method has returned.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        AdSlot adSlot = this.buildAdSlot();
        TTAdNative mTTAdNative = this.createAdNative2();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Material loaded but not yet rendered; nothing is reported here because onAdLoaded
            // waits for render success.
            @Override
            public void onSplashLoadSuccess() {
                long startTime = System.currentTimeMillis();

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1691034860718L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Calls loadNext before recording the stat, whose text is the error code and message
            // joined by a fixed separator string.
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                long startTime = System.currentTimeMillis();
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1691034860718L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // The worker becomes showable only here: splashAd is set and request IDs are recorded
            // before onAdLoaded, so a listener that shows right away finds the stored ad.
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                long startTime = System.currentTimeMillis();

                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                splashAd = csjSplashAd;
                recordRequestIds(csjSplashAd.getMediaExtraInfo());
                //在渲染成功后再回调
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Only ads whose interaction type equals 4 get an AppDownloadTracker as their
                // download listener; other types get none.
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new AppDownloadTracker(CsjSplashWorker.this));
                }
                // Show, click and close events are forwarded to adListener, each behind a null
                // check on the listener.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {

                        long startTime = System.currentTimeMillis();


                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1691034860718L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        long startTime = System.currentTimeMillis();


                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1691034860718L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The close type i picks exactly one callback. Values 2 and 4 give
                    // onVideoFinish without onAdClosed. Values 1, 3 and any other value give
                    // onAdClosed; for example i = 7 falls to the last branch.
                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        long startTime = System.currentTimeMillis();


                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                        // Runs before the listener callbacks, so the logged ClickEye state is the
                        // one at the moment of closing.
                        reportCacheState();

                        if (i == 1) {
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else if (i == 2 || i == 4) {
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        } else if (i == 3) {
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }
                        // Read after the callbacks. With useIcon, dismiss is called only when the
                        // manager is not showing, so an on-screen small window stays until the
                        // helper's onSplashClickEyeClose dismisses it.
                        boolean isShowClickEye = ClickEyeManager.getInstance().isShowing();
                        if (useIcon) {
                            if (!isShowClickEye) {
                                ClickEyeManager.getInstance().dismiss();
                            }
                        }

                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1691034860718L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1691034860718L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Handled like a load failure; splashAd is not assigned from this ad, so it cannot be
            // shown through doShow.
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                long startTime = System.currentTimeMillis();
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1691034860718L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1691034860719L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Also called by getBiddingToken2, so the token request and the load use slots built the same
     * way.
     */
    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();

        AdSlot ret;
        // Without useIcon, the slot comes from the shared createAdSlot at the end. Otherwise it is
        // built here, starting from 1080x1920.
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            //设置容器期望的大小
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int w = container.getWidth();
                int h = container.getHeight();
                // A container that is not yet laid out reports 0x0, so the app screen size is
                // used; if the container is null, the 1080x1920 default stays.
                if (w > 0 && h > 0) {
                    builder.setImageAcceptedSize(w, h);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // A non-empty adMarkup turns this into a bid-based load; an empty or null one leaves
            // an ordinary request.
            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }
            // Extra parameters are applied to the builder before build, so they land in this slot.
            applyPrimeParams(builder);
            ret = builder.build();
        } else {
            ret = this.createAdSlot();
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1691034860719L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns splashAd, which is null until a render has succeeded.
     */
    @Override
    protected Object getReflectionTarget() {
        long startTime = System.currentTimeMillis();
        final Object ret = splashAd;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1691034860719L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 关闭时输出小窗的展示状态
     */
    private void reportCacheState() {
        long startTime = System.currentTimeMillis();

        // Logs the ClickEye showing flag on close; in debug builds a toast also appears when the
        // window is not showing. With useIcon but a null clickEyeManager, nothing is logged.
        if (useIcon && clickEyeManager != null) {
            boolean isShow = clickEyeManager.isShowing();
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + isShow;
            LogUtils2.warn(null,msg);
            if(AdCoreConfig.isDebug() && !isShow){
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            // Without useIcon, only a debug line is written.
            LogUtils2.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1691034860719L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 显示ClickEye
     */
    private void showClickEye(Activity activity, CSJSplashAd ad, View view) {
        long startTime = System.currentTimeMillis();

        // A null ad or view returns before any helper exists, so clickEyeManager stays null and
        // reportCacheState skips its check.
        if (ad == null || view == null) {

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1691034860719L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The helper captures the activity, container, view and the animation flag from params,
        // and is registered as the ad's ClickEye listener before the manager shows the view over
        // the window's decor view.
        clickEyeHelper = new SplashClickEyeHelper(activity, ad, params.getBannerContainer(), view, params.isShouldShowTTSplashAnim());
        ad.setSplashClickEyeListener(clickEyeHelper);
        clickEyeManager = ClickEyeManager.getInstance();
        clickEyeManager.show(ad, view, activity.getWindow().getDecorView());

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1691034860719L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();

        // buildAdSlot runs again here, so with useIcon the container size at token time is what
        // goes into the request.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 3);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1691034860719L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return token;
    }

    /**
     * Receives ClickEye events from the SDK. Ready marks the shared ClickEyeManager ready and may
     * run the container animation; close dismisses the manager; click only logs.
     */
    public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {
        @Override
        public void onSplashClickEyeReadyToShow(final CSJSplashAd ad) {
            long startTime = System.currentTimeMillis();


            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClickEyeManager eyeManager = ClickEyeManager.getInstance();
            eyeManager.setReady(true);
            // attachClickEye uses the ad passed in for drawing but checks the stored splashAd for
            // null.
            attachClickEye(ad);

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1691034860719L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long startTime = System.currentTimeMillis();


            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1691034860719L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long startTime = System.currentTimeMillis();

            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The shared manager is dismissed each time the SDK reports the small window closed.
            ClickEyeManager eyeManager = ClickEyeManager.getInstance();
            eyeManager.isShowing();
            eyeManager.dismiss();

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1691034860719L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * A SoftReference does not keep the activity reachable, so get() can return null;
         * attachClickEye and finishActivity both check for that.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup bannerContainer;
        private View clickEyeView;
        /**
         * The false default is always overwritten by the constructor.
         */
        private boolean showAnim = false;


        public SplashClickEyeHelper(Activity activity, CSJSplashAd ad, ViewGroup container, View contentView, boolean showAnim) {
            activityRef = new SoftReference<Activity>(activity);
            splashAd = ad;
            bannerContainer = container;
            clickEyeView = contentView;
            this.showAnim = showAnim;
        }

        /**
         * 开启动画时，在容器中展示小窗动画
         */
        private void attachClickEye(final CSJSplashAd ad) {
            long startTime = System.currentTimeMillis();

            Activity activity = activityRef.get();
            // Returns early if the activity was collected or the stored ad or container is null.
            if (activity == null || splashAd == null || bannerContainer == null) {

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1691034860719L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // With the animation flag off, this helper does not draw the SDK's ClickEye view into
            // the container.
            if (!showAnim) {

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1691034860719L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The manager shows clickEyeView in bannerContainer. onReady then has the SDK draw its
            // ClickEye view in the same container and dismisses the manager; progress values are
            // ignored.
            ClickEyeManager.getInstance().show(clickEyeView, bannerContainer, new ClickEyeManager.ClickEyeCallback() {
                @Override
                public void onProgress(int progress) {

                    long startTime = System.currentTimeMillis();

                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1691034860719L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onReady() {
                    long startTime = System.currentTimeMillis();

                    ad.showSplashClickEyeView(bannerContainer);
                    ClickEyeManager.getInstance().dismiss();

                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1691034860719L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1691034860719L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Finishes the held activity, or returns early when the soft reference has been cleared.
         */
        private void finishActivity() {
            long startTime = System.currentTimeMillis();

            if (activityRef.get() == null) {

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1691034860719L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            activityRef.get().finish();

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1691034860719L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Reads, by reflection, a field declared on the superclass of the ad's runtime class, with its
     * name taken from StringDecoder. It then invokes a no-argument method on that field's value
     * and casts the result to JSONObject.
     */
    protected JSONObject readSplashJson() throws Throwable {
        long startTime = System.currentTimeMillis();


        // Only the direct superclass is searched. A missing field or method, a null splashAd or
        // field value, or a non-JSONObject result each throws, and the exception leaves through
        // the throws clause.
        Field mSplashField = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSplashField.setAccessible(true);
        Object mSplashModel = mSplashField.get(splashAd);
        JSONObject json = (JSONObject) mSplashModel.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(mSplashModel);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1691034860719L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }
}
