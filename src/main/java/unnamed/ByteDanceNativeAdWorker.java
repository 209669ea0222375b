/*
 * Loads one native ad through the openadsdk SDK and fits it into the shared flow of
 * CsjBiddingAdLoader. buildAdSlot describes the request, and both loadAd and getBiddingToken2 use
 * it, so the token and the load are built with the same slot settings. On an error or an empty
 * list, the loader calls loadNext and records a failure stat. On success, it keeps the first ad in
 * ttNativeAd, wraps it in nativeAdData, logs and notifies adListener. doShow hands rendering to
 * renderNativeInteraction, and getExtraInfo reads private SDK data by reflection for
 * getAdvertisersInformation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲专用的请求代码
 */
public class ByteDanceNativeAdWorker extends CsjBiddingAdLoader {
    /**
     * Assigned only in onNativeAdLoad and null until a load succeeds; getExtraInfo dereferences it
     * directly, while destroy checks it first.
     */
    private TTNativeAd ttNativeAd;

    public ByteDanceNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams params, String unionCode) {
        super(ctx, adSource, mPositionConfigItem, adListener, params, unionCode);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        TTAdNative mTTAdNative = createAdNative2();
        // Each call builds a fresh slot; the result is delivered to the listener below.
        mTTAdNative.loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // loadNext is called before the failure stat, matching the empty-list branch; the
                // stat text joins the code and message with a decoded separator.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860717L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null list and an empty list both count as failure.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1691034860717L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept; its media extra info goes to recordRequestIds before
                // wrapping.
                ttNativeAd = ads.get(0);
                recordRequestIds(ttNativeAd.getMediaExtraInfo());

                // The wrapper exists before the log line and before onAdLoaded, so listeners can
                // use nativeAdData at once.
                nativeAdData = new ByteDanceNativeAdData(ttNativeAd, adListener, ByteDanceNativeAdWorker.this);
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860717L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity is passed on as received, with no null check at this level.
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot(){
        long startTime = System.currentTimeMillis();
        // One native ad of type 2 is requested with deep links allowed, and the accepted image
        // size is 600 by 257; onNativeAdLoad relies only on the first entry.
        AdSlot.Builder builder =  new AdSlot.Builder().setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);

        // Bid markup is attached only when adMarkup is neither null nor empty; otherwise the slot
        // is sent as a plain request.
        if(!TextUtils.isEmpty(adMarkup)){
            builder.withBid(adMarkup);
        }
        // applyPrimeParams receives the builder after the fixed settings and the bid are set, just
        // before build.
        applyPrimeParams(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    protected JSONObject getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        try {
            // Unlike the draw worker, which climbs two levels, this one reads the field one
            // superclass above the ad's runtime class. Any reflection or cast failure is rethrown
            // to the caller unchanged.
            Field mAdxDataField = ttNativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mAdxDataField.setAccessible(true);
            Object mAdxData = mAdxDataField.get(ttNativeAd);
            Class<?> mAdxDataClz = mAdxData.getClass();
            Method getExtraAdxJson = mAdxDataClz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject extraInfo = (JSONObject) getExtraAdxJson.invoke(mAdxData);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034860718L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return extraInfo;
        } catch (Throwable e) {
            throw e;
        }
    }


    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The null check lets destroy run even when no ad was ever loaded; the SDK ad is released
        // before the base cleanup.
        if(ttNativeAd != null){
            ttNativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Exceptions from getExtraInfo pass straight through.
        JSONObject extraInfo = getExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        TTAdManager mTTAdManager = TTAdSdk.getAdManager();
        // buildAdSlot is rebuilt for the token, so it carries the current adMarkup; the literal 2
        // is the same value passed to setNativeAdType.
        String biddingToken = mTTAdManager.getBiddingToken(buildAdSlot(), false, 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }
}
