/*
 * Loads and shows a Sigmob splash ad for one ad position and relays the SDK's events to the shared
 * IAdListener. loadAd builds a WindSplashAdRequest from the position id, a callback user id and
 * bestWaiting, wraps it in a WindSplashAD with an event listener, then starts loading. doShow puts
 * the ad into the container from params, but only once the SDK reports it ready, and destroy
 * releases it. The splashAd field ties these together: loadAd sets it, doShow reads it and destroy
 * clears it, so calling doShow before loadAd or after destroy reports a show failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

//Sigmob SDK 广告加载器
public class SplashAdWorker6 extends SigmobAdLoader {
    /**
     * Hands every argument unchanged to SigmobAdLoader, which holds the position id, listener,
     * params and bidding state used below.
     */
    public SplashAdWorker6(Context ctx, AdSource adInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String ext) {
        super(ctx, adInfo, positionConfigItem, adListener, params, ext);
    }


    /**
     * Returns SPLASH on every call, whatever the request or config.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed>1691034859856L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request carries the position id and the user id from makeRewardCallbackUserid, and
        // null for the third argument.
        WindSplashAdRequest request = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);
        // Passing false leaves the SDK's automatic hiding of the ad switched on.
        request.setDisableAutoHideAd(false);
        // Integer division truncates bestWaiting: 3500 becomes a fetch delay of 3, and any value
        // under 1000 becomes 0.
        request.setFetchDelay((int) (bestWaiting / 1000));
        // Each callback that forwards to adListener checks it for null first, so a loader built
        // without a listener still loads and shows without crashing.
        splashAd = new WindSplashAD(request, new WindSplashADListener() {
            @Override
            public void onSplashAdShow(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed>1691034859855L){
                    System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadSuccess(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // A successful load only raises onAdLoaded; nothing is displayed until doShow
                    // is called.
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed>1691034859855L){
                    System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                // If the SDK passes a null error, err keeps this default text; otherwise it joins
                // the error code and the error's toString.
                String err = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    err = windAdError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+err);

                // A load failure does not notify adListener directly. loadNext runs first and
                // moves on to the next source, and only then is the failure recorded with err.
                loadNext();
                loadFailStat(err);
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed>1691034859855L){
                    System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    // A show error only raises onAdShowFailed, with no fallback to another source.
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed>1691034859855L){
                    System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClick(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed>1691034859855L){
                    System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClose(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // On close, onRewardFinish always fires before onAdClosed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed>1691034859855L){
                    System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A skip is not forwarded to adListener.
            @Override
            public void onSplashAdSkip(String s) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed>1691034859855L){
                    System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // The bid token is used only in bidding mode and only when it is non-empty; a null or
        // empty token falls back to a plain load even in bidding mode.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)){
            splashAd.loadAd(bidToken);
        }else{
            splashAd.loadAd();
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed>1691034859856L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity argument is not used, because the ad is shown in params' banner container.
        // A null splashAd, or one the SDK says is not ready, raises onAdShowFailed instead.
        if (splashAd != null && splashAd.isReady()){
            splashAd.show( params.getBannerContainer());
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed>1691034859856L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // super.destroy runs first. After that the SDK ad is destroyed and the field set to null,
        // so a later doShow takes the failure branch rather than using a released ad.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed>1691034859856L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This field holds the current SDK ad. Each loadAd call replaces it, and destroy resets it to
     * null.
     */
    private WindSplashAD splashAd;

}
