/*
 * Loads a Sigmob native feed ad for one ad position and hands the first result to the framework as
 * a WindFeedAdView. loadAd registers a load listener before starting the request: success stores
 * the ad data, wraps it in a presenter and notifies the listener, while failure or an empty result
 * moves on to the next source and records the failure. doShow later prepares the presenter's views
 * before rendering, and the lifecycle overrides pause, resume and release the stored ad data and
 * loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

/**
 * Loader for the feed ad type; adData and unifiedAd are set by loadAd and released together in
 * destroy.
 */
public class WindFeedAdWorker extends SigmobAdLoader  {

    private WindNativeUnifiedAd unifiedAd;
    private WindNativeAdData adData;

    public WindFeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params,String scene) {
        super(ctx, adSource, position, listener, params,scene);

    }

    @Override
    protected AdSourceType getAdSourceType() {
        final long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859858l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

        return type;

    }

    @Override
    protected void loadAd() {
        final long startTime = System.currentTimeMillis();
        WindNativeAdRequest mWindNativeAdRequest = new WindNativeAdRequest(positionId,makeRewardCallbackUserid(), null);
        unifiedAd = new WindNativeUnifiedAd(mWindNativeAdRequest);
        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError windAdError, String s) {
                final long startTime = System.currentTimeMillis();
                // On error the next source is tried first and then the failure is recorded;
                // String.valueOf yields "null" if the SDK passes no error object.
                loadNext();
                loadFailStat(String.valueOf(windAdError));
                final long endTime = System.currentTimeMillis();
                final long cost = endTime - startTime;

                if (cost > 1691034859858l) {

                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
                    }));
                }

            }

            @Override
            public void onAdLoad(List<WindNativeAdData> list, String s) {
                final long startTime = System.currentTimeMillis();
                // Only the first ad is used even when several arrive; a null or empty list counts
                // as a failure and takes the same loadNext and stat path as an SDK error.
                if(list != null && list.size() > 0){
                    adData =  list.get(0);
                    // The presenter gets the framework's adListener, so show, click and
                    // show-failure events from the binding reach the same listener that gets
                    // onAdLoaded.
                    nativeAdData = new WindFeedAdView(adData, adListener);
                    if(adListener!= null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{
                    }));
                }
                final long endTime = System.currentTimeMillis();
                final long cost = endTime - startTime;

                if (cost > 1691034859858l) {

                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
                    }));
                }

            }
        });
        // in bidding mode the token from the bid is passed to the load request
        if(isBiddingMode() && !TextUtils.isEmpty(bidToken)){
            // Only reached when bidding mode is on and the token is non-empty; otherwise the plain
            // load below is used.
            unifiedAd.loadAd(bidToken);
        }else {
            unifiedAd.loadAd();
        }
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859858l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

    }



    @Override
    protected void doShow(Activity activity) {
        final long startTime = System.currentTimeMillis();
        ((WindFeedAdView) nativeAdData).prepareView(activity);
        renderNativeView();
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859858l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

    }


    @Override
    protected AdStyle wrapperRender(AdStyle adStyle) {
        final long startTime = System.currentTimeMillis();
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859858l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

        return adStyle;
    }

    @Override
    protected void onResume() {
        final long startTime = System.currentTimeMillis();
        super.onResume();
        if(adData!= null){
            adData.resumeVideo();
        }
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859858l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

    }


    @Override
    protected void onStop() {
        final long startTime = System.currentTimeMillis();
        super.onStop();
        if(adData!= null){
            adData.pauseVideo();
        }
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859858l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

    }


    @Override
    public void destroy() {
        final long startTime = System.currentTimeMillis();
        super.destroy();
        if (adData != null) {
            adData.destroy();
        }
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859858l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

    }

}
