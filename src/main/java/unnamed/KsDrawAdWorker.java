/*
 * Loads one draw ad through KsAdSDK and shows it in a host container, on top of the base loader.
 * startLoad goes through runIfSdkReady to fetchBidToken, whose load callback keeps the first
 * returned KsDrawAd and builds an interaction listener that passes clicks and shows to adListener.
 * doShow later adds the ad's view to the banner container from params, and
 * getAdvertisersInformation reads the ad's template. Both read the drawAd and interactionListener
 * fields, which only a successful load callback sets, so they depend on a load having finished
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdWorker extends KsBaseAdLoader {

    /**
     * Holds the first ad from the latest successful load; it stays null until onDrawAdLoad
     * receives a usable list.
     */
    private KsDrawAd drawAd;
    /**
     * Built in the same callback that sets drawAd, so that doShow can attach this exact listener
     * again.
     */
    private KsDrawAd.AdInteractionListener interactionListener;


    /**
     * Passes every argument to the base loader unchanged; no ad is requested until startLoad runs.
     */
    public  KsDrawAdWorker(Context ctx, AdSource adContainer, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String className) {
        super(ctx, adContainer, positionConfigItem, adListener, params, className);
    }


    /**
     * Requests draw ads for the scene from createSceneBuilder; the result arrives later through
     * the DrawAdListener, not as a return value.
     */
    private void fetchBidToken() {
        long gTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(),new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                long lgTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                // On a load error this calls loadNext first and then loadFailStat, with the code
                // and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            long lngTime = System. currentTimeMillis() - lgTime;
            if(lngTime>1691034859141l) System.out.println(""+lngTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                long lgTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Goes on only when the list is non-null, non-empty and its first element is
                // non-null; for example, an empty list or a list whose first entry is null takes
                // the else branch, just like an error.
                if (list!=null && list.size()>0 && list.get(0)!=null) {
                    // Only index 0 is used; any further ads in the list are dropped.
                    drawAd =  list.get(0);
                    // Gives the ad's media extra info to the base class before listeners are set
                    // or onAdLoaded is reported.
                    applyPlacementRequestId(drawAd.getMediaExtraInfo());
                    // Five of these callbacks only log; only onAdClicked and onAdShow also notify
                    // adListener.
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                                @Override
                                public void onVideoPlayStart() {
                                    long lgTime = System.currentTimeMillis();
                                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long lngTime = System. currentTimeMillis() - lgTime;
                                    if(lngTime>1691034859141l) System.out.println(""+lngTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                @Override
                                public void onVideoPlayPause() {
                                    long lgTime = System.currentTimeMillis();
                                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long lngTime = System. currentTimeMillis() - lgTime;
                                    if(lngTime>1691034859141l) System.out.println(""+lngTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                @Override
                                public void onVideoPlayResume() {
                                    long lgTime = System.currentTimeMillis();
                                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long lngTime = System. currentTimeMillis() - lgTime;
                                    if(lngTime>1691034859141l) System.out.println(""+lngTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                @Override
                                public void onVideoPlayEnd() {
                                    long lgTime = System.currentTimeMillis();
                                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long lngTime = System. currentTimeMillis() - lgTime;
                                    if(lngTime>1691034859141l) System.out.println(""+lngTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                @Override
                                public void onVideoPlayError() {
                                    long lgTime = System.currentTimeMillis();
                                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long lngTime = System. currentTimeMillis() - lgTime;
                                    if(lngTime>1691034859141l) System.out.println(""+lngTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                @Override
                                public void onAdClicked() {
                                    long lgTime = System.currentTimeMillis();
                                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // adListener is null-checked on every use, because a loader
                                    // may be built without one.
                                    if (adListener!=null) adListener.onAdClicked();
                                    long lngTime = System. currentTimeMillis() - lgTime;
                                    if(lngTime>1691034859141l) System.out.println(""+lngTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                @Override
                                public void onAdShow() {
                                    long lgTime = System.currentTimeMillis();
                                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // The show event reported to adListener comes from the SDK's
                                    // onAdShow, not from doShow adding the view.
                                    if (adListener!=null) adListener.onAdShowed();
                                    long lngTime = System. currentTimeMillis() - lgTime;
                                    if(lngTime>1691034859141l) System.out.println(""+lngTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            };
                    // The listener is set before onAdLoaded fires, so a caller that shows the ad
                    // right away still gets click and show events.
                    drawAd.setAdInteractionListener(interactionListener);

                    // Success is reported only after drawAd and interactionListener are both set,
                    // which doShow needs.
                    if (adListener!=null) adListener.onAdLoaded();
                }else {
                    // An empty or unusable result follows the same order as onError: loadNext,
                    // then loadFailStat.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            long lngTime = System. currentTimeMillis() - lgTime;
            if(lngTime>1691034859141l) System.out.println(""+lngTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long lngTime = System. currentTimeMillis() - gTime;
        if(lngTime>1691034859141l) System.out.println(""+lngTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Wraps the request in runIfSdkReady, so fetchBidToken runs only when the base class lets it
     * run.
     */
    @Override
    protected void startLoad() {
        long gTime = System.currentTimeMillis();
        runIfSdkReady(this::fetchBidToken);
        long lngTime = System. currentTimeMillis() - gTime;
        if(lngTime>1691034859141l) System.out.println(""+lngTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always returns true, with no checks.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long gTime = System.currentTimeMillis();
        long lngTime = System. currentTimeMillis() - gTime;
        if(lngTime>1691034859141l) System.out.println(""+lngTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Does nothing if no ad has loaded or activity is null; a missing params or container also
     * skips the attach without an error.
     */
    @Override
    protected void doShow(Activity activity) {
        long gTime = System.currentTimeMillis();
        // Both checks are needed, since drawAd is null before a successful load and getDrawView
        // takes the activity.
        if (drawAd!=null && activity!=null) {
            // Only attach the draw view if it is not already in a parent
            if (drawAd.getDrawView(activity).getParent()==null && params!=null && params.getBannerContainer()!=null ) {
                // Sets the listener kept from load time again just before the view enters the
                // container.
                drawAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(activity));
            }
        }
        long lngTime = System. currentTimeMillis() - gTime;
        if(lngTime>1691034859141l) System.out.println(""+lngTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Because drawAd is dereferenced directly, calling this before a successful load throws a
     * NullPointerException, which passes to the caller through the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long gTime = System.currentTimeMillis();
        // Read the ad's private template via reflection and take its first AdInfo
        Field ReflectionField = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setAccessible is required because getDeclaredField can return a private field, and
            // get would fail on it otherwise.
            ReflectionField.setAccessible(true);
            AdTemplate adTemplate =(AdTemplate) ReflectionField.get(drawAd);
            AdInfo adInfo = null;
            // Returns null when the template is null or its adInfoList is empty; otherwise it
            // returns only the first entry.
            if (adTemplate != null && adTemplate.adInfoList.size()>0) {
                adInfo = adTemplate.adInfoList.get(0);
            }
        long lngTime = System. currentTimeMillis() - gTime;
        if(lngTime>1691034859141l) System.out.println(""+lngTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adInfo;
    }
}
