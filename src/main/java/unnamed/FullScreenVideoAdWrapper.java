/*
 * Loads and shows one full-screen video ad through the KsAdSDK load manager, and turns the SDK's
 * callbacks into events on the shared IAdListener. loadAd passes fetchBidToken to runIfSdkReady,
 * and the load callback stores the first returned ad in fullScreenVideoAd. doShow later reads that
 * field, attaches an interaction listener and plays the ad. getAdvertisersInformation reads a
 * private field of the same object by reflection, so both depend on a load having succeeded first.
 * A failed load instead calls loadNext and loadFailStat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class FullScreenVideoAdWrapper extends KsBaseAdLoader {
    /**
     * Null until a load callback succeeds, and replaced by each later successful load; doShow and
     * getAdvertisersInformation both read it.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWrapper(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem mPositonConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String loadSource) {
        super(ctx, adConfig, mPositonConfigItem, adListener, adWorkerParams, loadSource);
    }


    /**
     * Sends the load request built from createSceneBuilder and returns without waiting; the
     * outcome arrives later on the listener, which is the only place fullScreenVideoAd is
     * assigned.
     */
    private void fetchBidToken() {
        long sysTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                long sysTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long time = System.currentTimeMillis() - sysTime;
                if (time > 1691034859138L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                long sysTime = System.currentTimeMillis();
                long time = System.currentTimeMillis() - sysTime;
                if (time > 1691034859138L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                long sysTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first element all count as failure; the
                // size check runs before get(0), so an empty list cannot throw
                // IndexOutOfBoundsException.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Only index 0 is kept; with a list of three ads, the other two are dropped.
                    fullScreenVideoAd = list.get(0);
                    // The request id is applied before onAdLoaded fires, so a listener reacting to
                    // the load already sees it.
                    applyPlacementRequestId(fullScreenVideoAd.getMediaExtraInfo());
                    // With no listener, the ad is still stored and can be shown later.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long time = System.currentTimeMillis() - sysTime;
                if (time > 1691034859139L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long time = System.currentTimeMillis() - sysTime;
        if (time > 1691034859139L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long sysTime = System.currentTimeMillis();
        // The request is made only through runIfSdkReady, so loadAd itself never calls the SDK
        // directly.
        runIfSdkReady(this::fetchBidToken);
        long time = System.currentTimeMillis() - sysTime;
        if (time > 1691034859139L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long sysTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - sysTime;
        if (time > 1691034859139L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo(){
        long sysTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - sysTime;
        if (time > 1691034859139L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long sysTime = System.currentTimeMillis();
        // Showing needs a loaded ad that isAdEnable still accepts and a non-null activity; if any
        // check fails, the method returns with no listener callback, so the caller hears nothing.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // showLandscape(false) makes the ad play in portrait.
            KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // The listener is attached before showFullScreenVideoAd so that callbacks fired as
            // playback starts reach it.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long sysTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long time = System.currentTimeMillis() - sysTime;
                    if (time > 1691034859139L){
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long sysTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long time = System.currentTimeMillis() - sysTime;
                    if (time > 1691034859139L){
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    long sysTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    long time = System.currentTimeMillis() - sysTime;
                    if (time > 1691034859139L){
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long sysTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long time = System.currentTimeMillis() - sysTime;
                    if (time > 1691034859139L){
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long sysTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    long time = System.currentTimeMillis() - sysTime;
                    if (time > 1691034859139L){
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long sysTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long time = System.currentTimeMillis() - sysTime;
                    if (time > 1691034859139L){
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity, ksVideoPlayConfig);
        }
        long time = System.currentTimeMillis() - sysTime;
        if (time > 1691034859139L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long sysTime = System.currentTimeMillis();
        // Throws NullPointerException if no ad has loaded. getDeclaredField searches only the
        // concrete class of the ad, not its superclasses, so a missing field throws
        // NoSuchFieldException; the throws Throwable clause passes both to the caller.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible is needed because the field is declared on the SDK class and may be
        // private.
        field.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an AdInfo.
        AdInfo adInfo = (AdInfo) field.get(fullScreenVideoAd);
        long time = System.currentTimeMillis() - sysTime;
        if (time > 1691034859139L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
