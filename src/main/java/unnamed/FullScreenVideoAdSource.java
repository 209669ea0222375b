/*
 * Loads and shows a full-screen video ad through the openadsdk library as one ad source in a
 * bidding loader. loadAd builds an AdSlot from the position id and the optional bid markup, then
 * requests the ad. On success, the returned ad and an interaction listener are stored in fields
 * that doShow reuses later. On failure, the loader moves on with loadNext and records a failure
 * stat. The interaction callbacks forward show, click, close, completion and skip events to
 * adListener and show or hide the video tips overlay. doShow must come after a successful load,
 * because it does nothing while the stored ad is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdSource extends CsjBiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad and null until a load succeeds; doShow checks for null,
     * but readAdvertiserInfo dereferences it directly.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and attached again in doShow, so the same event forwarding
     * applies however many times the ad is shown.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // Requests a bidding token for the same slot settings that loadAd would send, because both
        // go through buildAdSlot.
        String token =  TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        // Prints the elapsed time only when it is above this fixed threshold; every method below
        // ends with the same guard.
        if (elapsed > 1691034860713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Passes everything to the superclass, which keeps adMarkup; buildAdSlot reads it from there
     * later.
     */
    public FullScreenVideoAdSource(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adMarkup) {
        super(ctx, adSource, positionConfigItem, listener, params, adMarkup);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative ttAdNative = createAdNative2();

        //step4:请求广告
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Runs when the request fails; the listener is an anonymous class, so toString here is
            // the listener's, not the source's.
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG,  toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Hands control to the next source in the chain first, then records the code and
                // message joined together as the failure reason.
                loadNext();
                loadFailStat( code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860713L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,  toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                //step5:请求广告后，会接收到广告返回的对象
                fullScreenVideoAd = ad;
                // Records request ids taken from the ad's media extra info, before any callback
                // can report on this ad.
                recordRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Attaches a download tracker bound to this source so that app-download progress
                // is attributed to it.
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdSource.this));
                // Kept in a field instead of passed inline, so that doShow can attach it again
                // before each show.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the tips text from params, or an empty string when params is null,
                        // so the overlay call never gets a null params.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1691034860713L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1691034860713L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // On close, a finished reward is reported first and then the close, so
                            // listeners see both events in that order.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // Tips are hidden on close as well as on completion; a video that plays to
                        // the end and is then closed hides them twice.
                        VideoTipsController.getInstance(application).hideTips();
                       long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1691034860713L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).hideTips();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1691034860713L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                         if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1691034860713L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attaches the listener to the ad at once, so events fire even if the ad is shown
                // before doShow attaches it again.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
               if (adListener != null) {
                    // onAdLoaded is sent last, after the ad, request ids and listener are stored;
                    // a listener that calls show at once then finds them ready.
                    adListener.onAdLoaded();
                }
               long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860713L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                // Caching without an ad object only logs; the loaded state was already reported in
                // onFullScreenVideoAdLoad.
                LogUtils2.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860713L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                 // Caching with the ad object does nothing here beyond the timing guard.
                 long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860713L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder();
        // Requests a 500 by 500 express view in vertical orientation with deep links allowed.
        builder.setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // Bid markup is attached only when present; a null or empty markup gives a plain, non-bid
        // request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Extra parameters are applied to the builder before build, because the built AdSlot is
        // not changed afterwards.
        applyPrimeParams(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so the base loader treats this source as video.
        return true;
    }

    @Override
    protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();
        // With no loaded ad or no activity, the show is skipped without calling any callback.
        if (fullScreenVideoAd != null && act != null) {
            // Attaches a fresh download tracker and the stored listener again just before showing,
            // so both belong to this show.
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows the ad in the GAME_GIFT_BONUS scene and passes null for the scene's extra
            // argument.
            fullScreenVideoAd.showFullScreenVideoAd(act, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Reports this source as a full-screen video type.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Passes on any reflection failure from readAdvertiserInfo to the caller through the
        // declared Throwable.
        JSONObject local_data = readAdvertiserInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return local_data;
    }

    // Reads a private field of the loaded ad by reflection and calls a getter on it
    protected JSONObject readAdvertiserInfo() throws Throwable{
        long startTime = System.currentTimeMillis();
        // The field name comes from StringDecoder; getDeclaredField looks only at fields declared
        // on the ad's runtime class, not inherited ones, and throws NoSuchFieldException if none
        // matches. A null fullScreenVideoAd gives a NullPointerException here.
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field is private; without it, get would throw IllegalAccessException.
        declaredField.setAccessible(true);
        Object holder = declaredField.get(fullScreenVideoAd);
        // Looks up a method with no parameters, declared on the holder's own runtime class; a null
        // holder fails here with a NullPointerException.
        Method getter = holder.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the getter returns something other than a
        // JSONObject; a null result passes through as null.
        JSONObject local_data = (JSONObject) getter.invoke(holder);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return local_data;
    }

}
