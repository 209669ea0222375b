/*
 * Loads and shows a full-screen video ad through the mobile ads SDK's FullScreenVideoAd, as a
 * bidding-capable ad source built on BiddingAdLoader. loadAfterInit creates the SDK ad with a
 * listener, attaches request parameters and the app SID from AdCoreConfig, and then calls load.
 * The listener passes SDK events on to the shared adListener, and when an ad or its video fails it
 * records the failure and calls loadNext. The videoAd field is shared by every method, so showing,
 * reflection and bid reporting all depend on loading having created it first. In bidding mode the
 * price comes from the ad's ECPM level, and a won or lost bid is reported back to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * @ClassName FullScreenVideoAdLoader
 */
public class FullScreenVideoAdLoader extends BiddingAdLoader {

    /**
     * The SDK ad instance, null until loadAfterInit runs and replaced on each call to it; doShow
     * and createAdObject use it without a null check, so they need a load to have run first.
     */
    private FullScreenVideoAd videoAd;

    /**
     * Keeps the base class's decision about whether ECPM is calculated for this source.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1691034859592L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * 构造函数
     */
    public FullScreenVideoAdLoader(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionItem,
            IAdListener adListener,
            AdWorkerParams adWorkerParams, String positionId
    ) {
        // All state lives in the base class; positionId later becomes the SDK placement id in
        // loadAfterInit.
        super(context, adSource, positionItem, adListener, adWorkerParams, positionId);
    }


    /**
     * The order matters: the ad and its listener are built first, request parameters and app SID
     * are set, and load comes last so the request carries both.
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // The listener is an anonymous inner class that reads videoAd when each callback runs, so
        // callbacks arriving after construction see the assigned instance; the trailing false is
        // passed straight to the SDK constructor.
        videoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, and every forwarding callback checks it before use.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The bidding win is reported at display time, with the ad's own ECPM level passed
                // back as the winning price.
                if (videoAd != null) {
                    LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + videoAd.getECPMLevel());
                    videoAd.biddingSuccess(videoAd.getECPMLevel());
                }
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1691034859592L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A click is only forwarded, with no bidding or stat side effects.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1691034859592L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float v) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The float argument from the SDK is ignored; only the close event is forwarded.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1691034859592L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The failure is recorded with the SDK's message before loadNext is called, so the
                // stat is logged before any other loader starts.
                loadFailStat(s);
                loadNext();
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1691034859592L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only in bidding mode, the ECPM level string is turned into a double by
                // parsePrice and stored as this source's current price.
                if (isBidding()) {
                    double curADSourceEcpmPrice = parsePrice(videoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(curADSourceEcpmPrice);
                }
                if (adListener != null) {
                    // The loaded event is sent here, after the video download succeeds, and after
                    // the price above is set, so a listener reacting to it can already read the
                    // price.
                    adListener.onAdLoaded();
                }
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1691034859592L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A download failure gets the same treatment as onAdFailed: a failure stat with a
                // fixed message, then loadNext.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1691034859592L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Completion of playback is forwarded as onVideoFinish, separately from close
                    // or skip.
                    adListener.onVideoFinish();
                }
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1691034859592L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                // The SDK's own loaded callback only logs; the loaded event is sent from
                // onVideoDownloadSuccess instead, once the video is on the device.
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1691034859592L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A skip is forwarded as onSkippedVideo, and the float argument is ignored, as in
                // onAdClose.
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1691034859592L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


        }, false);
        // createRequestBuilder comes from the base class, so any request options shared by sources
        // are applied here.
        videoAd.setRequestParameters(createRequestBuilder().build());
        videoAd.setAppSid(AdCoreConfig.getInstance().getAppSid());
        videoAd.load();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1691034859592L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reaches two levels into the SDK ad by reflection, reading one field of videoAd and then one
     * field of that value; if a field is absent, ReflectUtils throws, and throws Throwable passes
     * that error to the caller.
     */
    @Override
    protected Object createAdObject() throws Throwable {

        long currentTimeMillis = System.currentTimeMillis();
        // reads a nested field of the SDK ad object via reflection
        Object wrappedAd = ReflectUtils.reflect(videoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // The second lookup runs on whatever the first one returned, so both field names must
        // match the SDK's internal layout.
        Object adObject = ReflectUtils.reflect(wrappedAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1691034859592L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader lowerLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class handles the loss first; the SDK is told only when an ad was actually
        // created, since videoAd stays null for a source that never loaded.
        super.biddingECPMLoss(lowerLoader);
        if (videoAd != null) {
            // The reason is the base class's ECPM status, and the parameters describe lowerLoader;
            // both go to biddingFail unchanged.
            String bidFaillReason = getEcpmStatus();
            HashMap ecpmParams = buildEcpmParams(lowerLoader);
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidFaillReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmParams.toString());
            videoAd.biddingFail(bidFaillReason, ecpmParams);
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1691034859592L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always reports FULL_VIDEO as the source type for this loader.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1691034859592L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The activity argument is not used; show runs on the ad built with the loader's context,
        // and it needs a prior successful load.
        videoAd.show();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1691034859592L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
