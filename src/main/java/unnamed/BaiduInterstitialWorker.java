/*
 * Loads and shows a Baidu express interstitial ad as one source within the bidding loader
 * hierarchy. loadAfterInit builds the SDK ad, attaches a listener, sets request parameters and
 * starts an asynchronous load. The listener passes clicks, closes and exposures to adListener, and
 * turns failures into a recorded stat followed by loadNext. Only the video-download-success
 * callback stores a bidding price and reports onAdLoaded. The expressAd field is set during
 * loading and read by doShow, biddingECPMLoss and createAdObject, so those rely on loadAfterInit
 * having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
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
 * Subclass hooks are filled in here, while loading order, bidding state and show-failure reporting
 * come from BiddingAdLoader.
 */
public class BaiduInterstitialWorker extends BiddingAdLoader {
    /**
     * Stays null until loadAfterInit runs, and each load replaces it with a new instance. doShow
     * and biddingECPMLoss check it for null, but createAdObject reads it without a check.
     */
    private ExpressInterstitialAd expressAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // The result of the parent class is returned unchanged, so ECPM support follows
        // BiddingAdLoader.
        boolean supported = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return supported;
    }

    public BaiduInterstitialWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem config, IAdListener adListener, AdWorkerParams params, String uuid) {
        // Only passes everything to the parent; no SDK object exists until loadAfterInit.
        super(context, sourceConfig, config, adListener, params, uuid);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The ad is built from the inherited application and positionId rather than the
        // constructor's context.
        expressAd = new ExpressInterstitialAd(application, positionId);
        // The app sid comes from the global AdCoreConfig singleton and must be set before load is
        // called.
        expressAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        expressAd.setLoadListener(new ExpressInterstitialListener(){
            @Override
            public void onAdCacheSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so every forwarding callback checks it before calling.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int code, String msg) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The failure is recorded with the SDK's code and message before loadNext is
                // called. onNoAd below takes the same two steps, so an error and an empty fill
                // leave this source the same way.
                loadFailStat(code, msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(code, msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // An exposure is what reports the ad as shown, not the call to show in doShow.
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long startTime = System.currentTimeMillis();
                // Uses the same code, -100, that doShow uses when the ad is not ready, so both
                // show failures reach notifyShowFailed alike.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                // The price is stored only when bidding. The SDK's ECPM level is passed through
                // parsePrice and set as this source's price before onAdLoaded fires, so the price
                // is already in place when the listener hears of the load.
                if (isBidding()) {
                    double ecpm = parsePrice(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // This is the only place in this class that reports a successful load.
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                // A failed video download only logs and does not call loadFailStat or loadNext, so
                // this path does not move the chain on.
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                // Closing the landing page only logs; onAdClose above is what reports the ad as
                // closed.
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Request parameters are set after the listener and before load, so the request that load
        // sends carries them.
        expressAd.setRequestParameters(createRequestBuilder().build());
        // Loading is asynchronous; every outcome comes back through the listener set above.
        expressAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads the underlying ad object out of the SDK wrapper through two levels of fields
        Object mL = ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mL;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();
        // The parent's loss handling always runs, even if no ad was ever created.
        super.biddingECPMLoss(winner);
        if (expressAd != null) {
            // The status and parameters come from the parent class; the winner is passed in so the
            // parameters can describe the source that beat this one.
            String ecpmStatus = getEcpmStatus();
            HashMap ecpmParams = buildEcpmParams(winner);
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmParams.toString());
            // Reports the loss to the Baidu SDK with the same status and parameters that were just
            // logged.
            expressAd.biddingFail(ecpmStatus, ecpmParams);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Both checks are needed. A null ad means no load ever ran, and isReady is false until the
        // SDK has finished loading. Either case goes to notifyShowFailed, so the caller is told
        // instead of nothing happening.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always the interaction type, whatever the position or bidding state.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return type;
    }
}
