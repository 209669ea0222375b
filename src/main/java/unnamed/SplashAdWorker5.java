/*
 * Wraps the Kuaishou SDK splash-screen ad as a loader. loadAd goes through runIfSdkReady to
 * fetchBidToken, which requests the ad; the async callback either stores it in splashAd and tells
 * the listener it loaded, or hands over to the next loader and records a failure. Later, doShow
 * builds the ad's view into the banner container from params and forwards the SDK's click, show
 * and close events to the listener. splashAd is the shared state: only a successful load sets it,
 * and doShow and getAdvertisersInformation read it, so both depend on a prior onAdLoaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class SplashAdWorker5 extends KsBaseAdLoader {

    /**
     * Stays null until onSplashScreenAdLoad gets a non-null ad. doShow checks for null, but
     * getAdvertisersInformation reads it directly and would throw NullPointerException before a
     * load.
     */
    private KsSplashScreenAd splashAd;

    public SplashAdWorker5(Context ctx, AdSource parent, PositionConfigBean.PositionConfigItem positionConfigItem
            , IAdListener adListener, AdWorkerParams params, String extraInfo) {
        super(ctx, parent, positionConfigItem, adListener, params, extraInfo);
    }

    /**
     * Sends the splash request with the scene from createSceneBuilder. The result arrives later
     * through the listener, not as a return value.
     */
    private void fetchBidToken(){
        long A = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                long l = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                loadFailStat(i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long l2 = System.currentTimeMillis() - l;
                if(l2 > 1691034859142l){
                    System.out.println(l2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int i) {
                long l = System.currentTimeMillis();
                long l2 = System.currentTimeMillis() - l;
                if(l2 > 1691034859142l){
                    System.out.println(l2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd rewardVideoAd) {
                long l = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd);
                // A null ad is handled like an error: fall through to the next loader and record a
                // failure.
                if (rewardVideoAd == null) {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long l2 = System.currentTimeMillis() - l;
                    if(l2 > 1691034859142l){
                        System.out.println(l2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The ad is stored before onAdLoaded fires, so a listener that shows the ad at
                // once finds splashAd set.
                splashAd = rewardVideoAd;
                // The placement request id comes from the SDK ad's media extra info.
                applyPlacementRequestId(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l2 = System.currentTimeMillis() - l;
                if(l2 > 1691034859142l){
                    System.out.println(l2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l3 = System.currentTimeMillis() - A;
        if(l3 > 1691034859142l){
            System.out.println(l3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long A = System.currentTimeMillis();
        // The request is not made here directly. It goes through the base class's runIfSdkReady
        // wrapper.
        runIfSdkReady(() -> fetchBidToken());
        long l = System.currentTimeMillis() - A;
        if(l > 1691034859142l){
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long A = System.currentTimeMillis();
        long l = System.currentTimeMillis() - A;
        if(l > 1691034859142l){
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity act) {
        long A = System.currentTimeMillis();
        // Any missing piece (no loaded ad, no params, or no container) makes doShow return without
        // showing and without any listener callback.
        if (splashAd == null || params == null || params.getBannerContainer() == null) {
            long l = System.currentTimeMillis() - A;
            if(l > 1691034859142l){
                System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        showSplashAd(act,params.getBannerContainer());
        long l = System.currentTimeMillis() - A;
        if(l > 1691034859142l){
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The SDK builds the view for the given Activity. The callbacks wired here are the only route
     * by which show events reach adListener.
     */
    private void showSplashAd(Activity act,ViewGroup viewGroup){
        long A = System.currentTimeMillis();
        View ksSplashAdView = splashAd.getView(act, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long B = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long l = System.currentTimeMillis() - B;
                if(l > 1691034859142l){
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The SDK's error code and message are only logged. The listener gets onAdShowFailed
            // with no details.
            @Override
            public void onAdShowError(int i, String s) {
                long B = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long l = System.currentTimeMillis() - B;
                if(l > 1691034859142l){
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowEnd() {
                long B = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long l = System.currentTimeMillis() - B;
                if(l > 1691034859142l){
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // onAdShowed is driven by the SDK's show-start event, not by adding the view to the
            // container.
            @Override
            public void onAdShowStart() {
                long B = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long l = System.currentTimeMillis() - B;
                if(l > 1691034859142l){
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long B = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long l = System.currentTimeMillis() - B;
                if(l > 1691034859142l){
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long B = System.currentTimeMillis();
                long l = System.currentTimeMillis() - B;
                if(l > 1691034859142l){
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long B = System.currentTimeMillis();
                long l = System.currentTimeMillis() - B;
                if(l > 1691034859142l){
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long B = System.currentTimeMillis();
                long l = System.currentTimeMillis() - B;
                if(l > 1691034859142l){
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The view is appended to the container without clearing it first. If the SDK returns no
        // view, the failure is reported as a show failure.
        if (ksSplashAdView != null) {
            viewGroup.addView(ksSplashAdView);
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
        long l = System.currentTimeMillis() - A;
        if(l > 1691034859142l){
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long A = System.currentTimeMillis();
        // the ad template is read from a private field of the SDK's ad object
        Field mAdTemplate = splashAd.getClass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible is needed because the field is not public. Without it, get would throw
        // IllegalAccessException.
        mAdTemplate.setAccessible(true);
        AdTemplate ad = ((AdTemplate) mAdTemplate.get(splashAd));
        AdInfo adInfo = null;
        if (ad != null && ad.adInfoList.size() > 0) {
            adInfo = ad.adInfoList.get(0);
        }
        long l = System.currentTimeMillis() - A;
        if(l > 1691034859142l){
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
