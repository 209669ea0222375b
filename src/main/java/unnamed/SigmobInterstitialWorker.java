/*
 * Adapts Sigmob interstitial ads to the shared ad-worker flow inherited from SigmobAdLoader.
 * loadAd builds a request for positionId, creates one listener that turns Sigmob callbacks into
 * IAdListener events and statistics, then starts either a bid-token load or a plain load. doShow
 * uses the interstitialAd and interstitialAdListener fields that loadAd set, so loadAd must run
 * first. destroy releases the Sigmob object and drops the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

/**
 * 插屏广告请求、展示类
 */
public class SigmobInterstitialWorker extends SigmobAdLoader{

    /**
     * Created only in loadAd; while it is null, doShow reports a show failure instead of showing.
     */
    private WindInterstitialAd interstitialAd;
    /**
     * Kept in a field so doShow can attach it to the ad again right before showing; destroy sets
     * it to null.
     */
    private WindInterstitialAdListener interstitialAdListener;

    /**
     * Passes every argument to SigmobAdLoader unchanged; no Sigmob object exists until loadAd
     * runs.
     */
    public SigmobInterstitialWorker(Context ctx, AdSource requestInfo, PositionConfigBean.PositionConfigItem positionConfigItem
        , IAdListener adListener
        , AdWorkerParams adWorkerParams, String prefetchCacheKey) {
        super(ctx, requestInfo, positionConfigItem, adListener, adWorkerParams, prefetchCacheKey);
    }

    /**
     * Reports FULL_VIDEO even though this worker drives interstitial ads, matching isVideo
     * returning true.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void loadAd(){
        long startTime = System.currentTimeMillis();
        // Built from the base class's positionId and the user id from makeRewardCallbackUserid, so
        // the same request serves both the bidding load and the plain load below.
        WindInterstitialAdRequest interstitialAdRequest = new WindInterstitialAdRequest(positionId, makeRewardCallbackUserid(), null);

        // Each forwarding callback checks adListener for null first, so a worker created without a
        // listener still loads and shows and only logs and records stats.
        interstitialAdListener = new WindInterstitialAdListener(){

            // The preload callbacks only log; callers hear about a load only through
            // onInterstitialAdLoadSuccess or onInterstitialAdLoadError.
            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859857L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859857L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The only callback that calls onAdLoaded, which tells the caller that doShow may now
            // be used.
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859857L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The SDK's play start is reported to the caller as the ad being shown.
            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();

                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859857L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Play end is reported as the video finishing. This is separate from the reward
            // signal, which is sent on close.
            @Override
            public void onInterstitialAdPlayEnd(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if(adListener != null){
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859857L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdClicked(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859857L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // On every close, onRewardFinish fires before onAdClosed. It fires even when play
            // never reached onInterstitialAdPlayEnd, so reward handling cannot rely on the video
            // having finished.
            @Override
            public void onInterstitialAdClosed(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if(adListener != null){
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859857L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // loadNext runs before the error text is built or loadFailStat is recorded, so the
            // next source starts even if building the message fails; adListener is not called from
            // here.
            @Override
            public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                long startTime = System.currentTimeMillis();
                loadNext();
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Keeps the default text when the SDK passes no error object; otherwise it joins
                // the error code and the error's own toString text.
                if(error != null) {
                    errorMessage = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                loadFailStat(errorMessage);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859857L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Unlike a load error, this calls no loadNext: the failure is recorded with
            // showFailStat and then reported through onAdShowFailed.
            @Override
            public void onInterstitialAdPlayError(WindAdError error, String placementId) {
                long startTime = System.currentTimeMillis();
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(error != null) {
                    errorMessage = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                showFailStat(errorMessage);
                if(adListener != null){
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859857L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // The listener is attached before either loadAd call so that callbacks fired by the load
        // reach it.
        interstitialAd = new WindInterstitialAd(interstitialAdRequest);
        interstitialAd.setWindInterstitialAdListener(interstitialAdListener);

        // Uses the bid token only when bidding mode is on and the token is neither null nor empty
        // (TextUtils.isEmpty covers both); bidding mode with no token falls back to the plain
        // load.
        if(isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            interstitialAd.loadAd(bidToken);
        }else{
            interstitialAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, so the base class treats this interstitial as video.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            // Shows only when loadAd created the ad and the SDK reports it ready. Otherwise the
            // caller gets onAdShowFailed, but no showFailStat is recorded on that path.
            if (interstitialAd != null && interstitialAd.isReady()) {
                // Re-attaches the stored listener just before showing, so play, click and close
                // events route through the callbacks built in loadAd.
                interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
                // An empty extras map: show receives no extra options.
                HashMap<String, String> extra = new HashMap<>();
                interstitialAd.show(extra);
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
        } catch (Exception e) {
            // An exception thrown by the show call is recorded with its message but is not
            // reported to adListener, unlike the not-ready path above.
            showFailStat(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAdListener = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
