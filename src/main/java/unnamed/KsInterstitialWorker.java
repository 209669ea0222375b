/*
 * Loads and shows one interstitial ad through KsAdSDK as an ad source of the surrounding ad
 * framework. loadAd routes the request through the base class's runIfSdkReady gate, and
 * fetchBidToken then asks the SDK load manager for interstitial ads. The asynchronous listener
 * keeps the first returned ad and attaches a callback adapter that forwards clicks, shows,
 * dismissals and skips to the framework's IAdListener. doShow plays that stored ad on an Activity,
 * and getAdvertisersInformation reads the same ad's template by reflection. Empty or failed loads
 * hand control to the next source via loadNext and record the failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * @ClassName: KsInterstitialWorker
 * @Description: 快手插屏广告
 */
public class KsInterstitialWorker extends KsBaseAdLoader {

    /**
     * Holds the first ad from the last successful load. It stays null until onInterstitialAdLoad
     * receives a non-empty list, and doShow and getAdvertisersInformation both depend on it.
     */
    private KsInterstitialAd ksInterstitialAd;
    /**
     * Adapter created together with the ad on load; doShow attaches it again before every show so
     * the SDK's callbacks keep reaching adListener.
     */
    private KsInterstitialAd.AdInteractionListener adInteractionListener;

    /**
     * Takes no work of its own; all arguments go to the base loader, which supplies adListener,
     * mutedConfig, AD_LOG_TAG and the scene builder used below.
     */
    public KsInterstitialWorker(Context ctx, AdSource adSource,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adWorkerlistener,
                                AdWorkerParams params, String adChannelPositionId) {
        super(ctx, adSource, positionConfigItem, adWorkerlistener, params, adChannelPositionId);
    }
    
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request is not sent here; fetchBidToken is passed to runIfSdkReady, so the base
        // class decides whether and when it runs.
        runIfSdkReady(this::fetchBidToken);
        // Each method repeats this pattern: the elapsed milliseconds are compared with a fixed
        // constant, and a console line is printed only when that is exceeded. It never changes the
        // method's result or control flow.
        boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
        if (isTiming) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    private void fetchBidToken() {
        long startTime = System.currentTimeMillis();
        // Builds the request scene from createSceneBuilder and returns at once; every outcome
        // arrives later through the callbacks of this anonymous listener.
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The next source is started first and the failure is recorded second, with the
                // SDK code and message joined into one text.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
                if (isTiming) {
                    System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            @Override
            public void onRequestResult(int adNumber) {
                // Only logs how many ads the request produced; success or failure is decided in
                // onInterstitialAdLoad or onError.
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adNumber);
                boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
                if (isTiming) {
                    System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                // A null or empty list counts as a failure like onError: loadNext and loadFailStat
                // run, and the early return skips the adapter and onAdLoaded.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
                    if (isTiming) {
                        System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only index 0 is kept; if the SDK returns three ads, the second and third are
                // dropped.
                ksInterstitialAd = list.get(0);
                // Passes the ad's media extra info to the base class before onAdLoaded, so it is
                // applied before the framework learns of the load.
                applyPlacementRequestId(ksInterstitialAd.getMediaExtraInfo());
                // Every forwarding callback checks adListener for null, so a worker without a
                // listener still loads and shows without failing.
                adInteractionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
                        if (isTiming) {
                            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
                        if (isTiming) {
                            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    
                    @Override
                    public void onAdClosed() {
                        // Only logged; the framework's onAdClosed is raised from onPageDismiss
                        // instead, so a close is reported once, when the page goes away.
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
                        if (isTiming) {
                            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    
                    @Override
                    public void onPageDismiss() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
                        if (isTiming) {
                            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    
                    @Override
                    public void onVideoPlayError(int errorCode, int extra) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                        boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
                        if (isTiming) {
                            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    
                    // Playback start and end are only logged; the framework learns of visibility
                    // through onAdShow.
                    @Override
                    public void onVideoPlayEnd() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
                        if (isTiming) {
                            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    
                    @Override
                    public void onVideoPlayStart() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
                        if (isTiming) {
                            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    
                    @Override
                    public void onSkippedAd() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A skip is reported as onSkippedVideo, separate from the dismissal that
                        // onPageDismiss reports.
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
                        if (isTiming) {
                            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The adapter is attached before onAdLoaded, so a caller that shows the ad
                // immediately on that callback already has its events wired.
                ksInterstitialAd.setAdInteractionListener(adInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
                if (isTiming) {
                    System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
        if (isTiming) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Marks this source as an interaction (interstitial) type for the base class.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
        if (isTiming) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
    
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
        if (isTiming) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true with no conditions, whatever ad was loaded.
        return true;
    }
    
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        //利用反射
        Field adTemplate = ksInterstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is not public, so access must be opened before get can read it.
        adTemplate.setAccessible(true);
        AdTemplate ad = (AdTemplate) adTemplate.get(ksInterstitialAd);
        AdInfo adInfo = null;
        // Returns the first AdInfo of the template, or null when the template is null or its list
        // is empty.
        if (ad != null && ad.adInfoList.size() > 0) {
            adInfo = ad.adInfoList.get(0);
        }
        boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
        if (isTiming) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
    
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing before a successful load, or without an Activity, returns silently; no error
        // callback is raised.
        if (ksInterstitialAd == null || activity == null) {
            boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
            if (isTiming) {
                System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
        // Reattached on each show, so the same adapter is in place even if the SDK's listener was
        // replaced after loading.
        ksInterstitialAd.setAdInteractionListener(adInteractionListener);
        // mutedConfig 0 keeps the SDK's default sound setting; 1 turns sound off; any other value
        // turns it on. For example, mutedConfig 2 gives setVideoSoundEnable(true).
        if (mutedConfig != 0) {
            videoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
        }
        // The config must be complete before this call, because it is passed along with the
        // Activity when playback starts.
        ksInterstitialAd.showInterstitialAd(activity, videoPlayConfig);
        boolean isTiming = (System.currentTimeMillis() - startTime) > 1691034859143L;
        if (isTiming) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
