/*
 * Loads a single native express ad through the TTAdNative SDK, renders it, and later places the
 * rendered view inside the banner container from the worker params. loadAd builds an AdSlot sized
 * from that container and keeps the first ad returned. It then wires the download and interaction
 * listeners and calls render. Only onRenderSuccess stores the view and its pixel size and reports
 * the ad as loaded. Load or render failures record a failure stat and move on via loadNext. doShow
 * therefore depends on a prior successful render, and the bidding token is built from the same
 * slot settings as a real load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeExpressAd extends CsjBiddingAdLoader {

    /**
     * Holds the first ad from the latest successful load; it is null before any load and after
     * destroy.
     */
    private TTNativeExpressAd expressAd;
    private View expressView;
    /**
     * Pixel size converted from the dp values reported by onRenderSuccess; while either is still
     * 0, doShow adds the view with default layout params instead.
     */
    private int expressWidth;
    private int expressHeight;

    /**
     * Kept as a field so doShow can set the same listener again when the ad is shown.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public ToutiaoNativeExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, final String adConfigId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, adConfigId);
    }
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraJson();
    }

    @Override
    protected String getBiddingToken2() {
        // Uses buildAdSlot, so the token reflects the container width measured at the moment of
        // the call, exactly as a later load would.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createAdNative2();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // The failure stat is recorded before loadNext, so it is attributed to this source
                // before the next one starts.
                loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                LogUtils2.error( AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list skips straight to loadNext without recording a failure
                // stat.
                if (list != null && !list.isEmpty()) {
                    LogUtils2.info( AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only the first ad is used, which matches setAdCount(1) in buildAdSlot.
                    expressAd = list.get(0);
                    recordRequestIds(expressAd.getMediaExtraInfo());
                    expressAd.setDownloadListener(new AppDownloadTracker(ToutiaoNativeExpressAd.this));
                    interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }

                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }

                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            LogUtils2.error( AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                            loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                            // A render failure after a successful load still falls through to the
                            // next source, so onAdLoaded is never reported for this ad.
                            loadNext();

                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            expressView = view;
                            // Converted from dp to pixels here so doShow can size the ad's layout
                            // params directly.
                            expressWidth = DensityUtils.dpToPx(width);
                            expressHeight = DensityUtils.dpToPx(height);
                            LogUtils2.info( AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                // Loaded is reported only after rendering, not in
                                // onNativeExpressAdLoad, so a show that follows already has a view
                                // to attach.
                                adListener.onAdLoaded();
                            }
                        }
                    };
                    expressAd.setExpressInteractionListener(interactionListener);

                    // Rendering completes through the interaction listener set just above, either
                    // in onRenderSuccess or in onRenderFail.
                    expressAd.render();
                } else {
                    loadNext();
                }
            }
        });
    }

    private AdSlot buildAdSlot() {
        // Falls back to 320 dp when there is no container or it has no usable width yet. For
        // example, a 1080 px wide container with 24 px padding on each side yields 1032 px, which
        // pxToDp then converts.
        int acceptedWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            int availableWidth = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            if (availableWidth > 0) {
                acceptedWidth = DensityUtils.pxToDp(availableWidth);
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(acceptedWidth,0)
                .setImageAcceptedSize(640, 320);
        // When a bid markup is present, the slot carries it with withBid; otherwise the slot makes
        // a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Runs after the fixed settings, so whatever it sets on the builder is in place when build
        // is called.
        applyPrimeParams(builder);
        AdSlot adSlot = builder.build();
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without an activity nothing is attached and no listener callback fires.
        if (activity == null) {
            LogUtils2.error( AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (expressAd != null) {
            // The listeners are set again on the ad before it is shown, so events that occur
            // during display reach this instance.
            expressAd.setDownloadListener(new AppDownloadTracker(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {
                    if (expressAd != null) {
                        // Choosing a dislike reason detaches the ad view and reports the ad as
                        // closed; onCancel and onShow do nothing.
                        ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
        }
        // The getParent check stops a repeated doShow from adding the same view twice, which
        // Android rejects with an exception.
        if (expressView != null && expressView.getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                ViewGroup bannerContainer = params.getBannerContainer();
                FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Each show creates a new full-width wrapper centred in the banner container, and
                // the ad view is centred inside it at its rendered pixel size.
                FrameLayout container = new FrameLayout(activity);
                bannerParams.gravity = Gravity.CENTER;
                bannerContainer.addView(container, bannerParams);
                if (expressWidth > 0 && expressHeight > 0) {
                    FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                    adViewParams.gravity = Gravity.CENTER;
                    container.addView(expressView, adViewParams);
                } else {
                    container.addView(expressView);
                }
            }
        }
    }

    /**
     * Returns null when no ad has been loaded; reflection failures propagate to the caller as
     * thrown exceptions.
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        if (expressAd == null) {
            return null;
        }
        //先获取接口，再获取实现类
        Class[] superInterfaces = expressAd.getClass().getSuperclass().getInterfaces();
        Class advertiserClass;
        // getDeclaredField sees only fields declared on the exact class. The lookup therefore uses
        // the runtime class when its superclass lists TTNativeExpressAd as its first interface,
        // and the superclass in every other case.
        if (superInterfaces != null && superInterfaces.length > 0 && superInterfaces[0] == TTNativeExpressAd.class) {
            advertiserClass = expressAd.getClass();
        } else {
            advertiserClass = expressAd.getClass().getSuperclass();
        }
        Field extraInfoMapF = advertiserClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        extraInfoMapF.setAccessible(true);
        Object extraObj = extraInfoMapF.get(expressAd);
        Method getJsonM = extraObj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast assumes the reflected method returns a JSONObject; any other type throws a
        // ClassCastException.
        JSONObject result = (JSONObject) getJsonM.invoke(extraObj);
        return result;
    }

    @Override
    public void destroy() {
        // The parent is cleaned up first. The SDK ad is then released and cleared, so
        // getMediaExtraJson returns null and doShow skips its listener setup.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

}
