/*
 * Wraps a single interstitial-style express ad from the openadsdk library for one ad position.
 * loadAd requests one ad, keeps the first result, records its request ids, attaches a download
 * tracker and an interaction listener, then renders it. Only a successful render reports the ad as
 * loaded to adListener. Load errors, an empty result and render failures all hand off to loadNext.
 * doShow relies on the expressAd and mInteractionListener left by a successful load, and destroy
 * clears the ad so later shows do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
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

@Deprecated
public class TTExpressAdWorker extends CsjBiddingAdLoader {

    /**
     * 被聚合的广告对象
     */
    private TTNativeExpressAd expressAd;
    /**
     * Style code from the position config, used only to pick the express view height in
     * adjustHeightForStyle.
     */
    private int adStyle;
    /**
     * Built once per successful load and reattached in doShow, so load-time and show-time events
     * reach the same adListener callbacks.
     */
    private TTNativeExpressAd.AdInteractionListener mInteractionListener;

    public TTExpressAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener moduleAdWorker, AdWorkerParams adWorkerParams, String logTag) {
        super(ctx, adSource, positionConfigItem, moduleAdWorker, adWorkerParams, logTag);
        // Read once at construction, so later changes to the config item do not affect the
        // requested size.
        adStyle = positionConfigItem.getAdStyle();
    }

    @Override
    protected void loadAd(){
        AdSlot adSlot = buildAdSlot();
        // The result arrives asynchronously through this listener, and every failure path ends in
        // loadNext.
        createAdNative2().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // 统计加载失败信息
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is handled like a load error, but without calling
                // loadFailStat.
                if (list != null && list.size() != 0) {
                    // Only the first ad is kept, matching setAdCount(1) in the slot.
                    expressAd = list.get(0);
                    recordRequestIds(expressAd.getMediaExtraInfo());

                    expressAd.setDownloadListener(new AppDownloadTracker(TTExpressAdWorker.this));
                    //渲染结果回调
                    mInteractionListener = new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdDismiss() {
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null){
                                adListener.onAdClosed();
                            }
                        }
                        @Override
                        public void onAdClicked(View view, int i) {
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null){
                                adListener.onAdClicked();
                            }
                        }
                        @Override
                        public void onAdShow(View view, int i) {
                            LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null){
                                adListener.onAdShowed();
                            }
                        }
                        @Override
                        public void onRenderFail(View view, String s, int code) {
                            LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                            // A render failure moves on to the next source, and onAdLoaded is
                            // never reported for this ad.
                            loadNext();
                        }
                        @Override
                        public void onRenderSuccess(View view, float v, float v2) {
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        }
                    };
                    expressAd.setExpressInteractionListener(mInteractionListener);
                    // onAdLoaded fires from onRenderSuccess, not from the load callback, so a
                    // loaded but unrendered ad is never reported as ready.
                    expressAd.render();
                } else {
                    loadNext();
                }
            }
        });
    }

    private AdSlot buildAdSlot() {
        // The width is fixed at 350 and the height is derived from adStyle. The image size is
        // requested at 640x320.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)

                .setExpressViewAcceptedSize(350, adjustHeightForStyle(350))
                .setImageAcceptedSize(640, 320);


        // A non-empty adMarkup makes this a bid-based request carrying that markup.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }

        // Lets the base class add its own settings to the builder before build.
        applyPrimeParams(adSlotBuilder);

        return adSlotBuilder.build();
    }
    /**
     * Uses integer division on the width, for example with width 350: style 52 gives 350, 53 gives
     * 350/2*3 = 525, and 54 gives 350/3*2 = 232.
     */
    private int adjustHeightForStyle(int width) {
        if (adStyle == 52) {
            return width;
        } else if (adStyle == 53) {
            // 2:3
            return width / 2 * 3;
        } else if (adStyle == 54) {
            // 3:2
            return width / 3 * 2;
        } else {
            // Any other style requests a height of 0.
            return 0;
        }
    }
    @Override
    protected void doShow(Activity activity) {
        // Does nothing if no ad has loaded, if destroy has already run, or if the activity is
        // null.
        if (expressAd != null && activity != null) {
            expressAd.setDownloadListener(new AppDownloadTracker(this));
            //渲染结果回调
            expressAd.setExpressInteractionListener(mInteractionListener);

            expressAd.showInteractionExpressAd(activity);

        }
    }
    /**
     * Reads a private field of the ad by reflection, then invokes a no-argument method on that
     * field's value and casts the result to JSONObject. A missing field or method, a null value or
     * a different return type throws to the caller.
     */
    protected JSONObject getMediaExtraInfoJson() throws Throwable {
        Field declaredField = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);

        Object tempObject = declaredField.get(expressAd);

        Class<?> tempClass = tempObject.getClass();
        Method tempMethod = tempClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) tempMethod.invoke(tempObject);
        return jsonObject;
    }
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraInfoJson();
    }
    @Override
    protected String getBiddingToken2(){
        // Builds a fresh slot with the same settings that loadAd uses, so the token matches the
        // request that will follow.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
    }
    @Override
    public void destroy() {
        super.destroy();
        // Clearing the field makes any later doShow a no-op.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
