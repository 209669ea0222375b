/*
 * Loads one Kuaishou feed ad through KsAdSDK and, when shown, adds its view to the banner
 * container held in the worker params. loadAd takes a scene builder from the base loader, asks for
 * one ad at the container's width, and hands the request to runIfSdkReady. The SDK callback either
 * stores the first ad, wires a listener that forwards click, show and dislike events to
 * adListener, and reports onAdLoaded, or falls through to loadNext and loadFailStat. doShow and
 * getAdvertisersInformation both read the stored feedAd, so they depend on a load having succeeded
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手信息流
 */
public class KuaishouFeedAdWorker extends KsBaseAdLoader {

    /**
     * Set only in onFeedAdLoad, from the first element of a non-empty list; it stays null after a
     * failed or empty load, which doShow checks for.
     */
    private KsFeedAd feedAd;

    /**
     * Passes every argument unchanged to KsBaseAdLoader; no request is made here.
     */
    public KuaishouFeedAdWorker(Context ctx, AdSource adSource ,
                                PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener
            ,AdWorkerParams params, String preRequestId) {
        super(ctx, adSource, positionConfigItem, adListener, params, preRequestId);
    }


    @Override
    protected void loadAd() {
        long currentTimeMs = System.currentTimeMillis();
        KsScene.Builder sceneBuilder = createSceneBuilder();

        // Exactly one ad is requested per load.
        sceneBuilder.adNum(1);
        // The container is optional: with no params or no container, the scene keeps whatever
        // width the base builder gave it.
        if (params != null && params.getBannerContainer() != null) {
            int width = params.getBannerContainer().getWidth();
            // getWidth returns 0 before the view has been laid out, so a zero width is not passed
            // on; a container measured at 1080 px gives width(1080).
            if (width != 0){
                sceneBuilder.width(width);
            }
        }

        // The request runs through runIfSdkReady rather than directly, and the lambda captures the
        // builder so it is built later inside loadFeedAd.
        runIfSdkReady(() -> {
            loadFeedAd(sceneBuilder);
        });

        long costTimeMs = System.currentTimeMillis() - currentTimeMs;
        if (costTimeMs  >1691034859141L  ) {
            System.out.println(costTimeMs
                    +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Builds the scene and starts the asynchronous config feed request; results arrive only
     * through the listener below, so this method returns before any ad exists.
     */
    private void loadFeedAd(KsScene.Builder sceneBuilder) {
        long currentTimeMs = System.currentTimeMillis();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        KsScene feedScene = sceneBuilder.build();

        loadManager.loadConfigFeedAd(feedScene, new KsLoadManager.FeedAdListener() {
            // An SDK error moves on to the next source via loadNext and records the failure with
            // the code and message joined into one string.
            @Override
            public void onError(int code, String msg) {
                long currentTimeMs = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{},new byte[]{})+code+
                                StringDecoder.decode(new byte[]{},new byte[]{})+msg);
                loadNext();
                loadFailStat(code+ StringDecoder.decode(new byte[]{},new byte[]{})+msg);
                long costTimeMs = System.currentTimeMillis() - currentTimeMs;
                if (costTimeMs  >1691034859140L  ) {
                    System.out.println(costTimeMs
                            +StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                long currentTimeMs = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null list, an empty list or a null first element takes the else branch, which
                // behaves like onError. Only index 0 is kept; any further ads in the list are
                // ignored.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    feedAd = adList.get(0);
                    // Hands the ad's media extra info to the base loader's applyPlacementRequestId
                    // before the ad is reported as loaded.
                    applyPlacementRequestId(feedAd.getMediaExtraInfo());
                    // Video sound is switched off for the feed ad.
                    feedAd.setVideoSoundEnable(false);
                    // The listener is kept in a field as well as set on the ad, so doShow can set
                    // it again just before the view is added.
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long currentTimeMs1 = System.currentTimeMillis();
                            LogUtils2.info(AD_LOG_TAG,
                                    StringDecoder.decode(new byte[]{},new byte[]{}));
                            // Each forwarding callback guards against a null adListener.
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long costTimeMs1 = System.currentTimeMillis() - currentTimeMs1;
                            if (costTimeMs1  >1691034859140L  ) {
                                System.out.println(costTimeMs1
                                        +StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long currentTimeMs1 = System.currentTimeMillis();
                            LogUtils2.info(AD_LOG_TAG,
                                    StringDecoder.decode(new byte[]{},new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long costTimeMs1 = System.currentTimeMillis() - currentTimeMs1;
                            if (costTimeMs1  >1691034859140L  ) {
                                System.out.println(costTimeMs1
                                        +StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }

                        // A dislike click is reported to adListener as onAdClosed; there is no
                        // separate dislike event.
                        @Override
                        public void onDislikeClicked() {
                            long currentTimeMs1 = System.currentTimeMillis();
                            LogUtils2.info(AD_LOG_TAG,
                                    StringDecoder.decode(new byte[]{},new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                            long costTimeMs1 = System.currentTimeMillis() - currentTimeMs1;
                            if (costTimeMs1  >1691034859140L  ) {
                                System.out.println(costTimeMs1
                                        +StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }

                        // The download tips dialog events are received but not forwarded to
                        // adListener.
                        @Override
                        public void onDownloadTipsDialogShow() {
                            long currentTimeMs1 = System.currentTimeMillis();
                            long costTimeMs1 = System.currentTimeMillis() - currentTimeMs1;
                            if (costTimeMs1  >1691034859140L  ) {
                                System.out.println(costTimeMs1
                                        +StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long currentTimeMs1 = System.currentTimeMillis();
                            long costTimeMs1 = System.currentTimeMillis() - currentTimeMs1;
                            if (costTimeMs1  >1691034859140L  ) {
                                System.out.println(costTimeMs1
                                        +StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }
                    };
                    feedAd.setAdInteractionListener(interactionListener);
                    // onAdLoaded fires only after feedAd and its listener are in place, so a
                    // doShow triggered from this callback finds the ad ready.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // No usable ad: move to the next source and record the failure, without
                    // calling onAdLoaded.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                long costTimeMs1 = System.currentTimeMillis() - currentTimeMs;
                if (costTimeMs1  >1691034859140L  ) {
                    System.out.println(costTimeMs1
                            +StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });

        long costTimeMs = System.currentTimeMillis() - currentTimeMs;
        if (costTimeMs  >1691034859141L  ) {
            System.out.println(costTimeMs
                    +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Created in onFeedAdLoad; null until an ad has loaded.
     */
    private KsFeedAd.AdInteractionListener interactionListener;
    /**
     * Always returns true, telling the caller that eCPM can be calculated for this worker.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMs = System.currentTimeMillis();
        long costTimeMs = System.currentTimeMillis() - currentTimeMs;
        if (costTimeMs  >1691034859141L  ) {
            System.out.println(costTimeMs
                    +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    /**
     * Adds the feed view to the banner container only when an ad is loaded, an Activity is given,
     * the view has no parent yet and a container exists; in every other case it does nothing.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMs = System.currentTimeMillis();
        // If the view from getFeedView already has a parent, nothing is added; ViewGroup.addView
        // throws IllegalStateException for a child that already has a parent.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                // The stored listener is set again before the view is attached.
                feedAd.setAdInteractionListener(interactionListener);
                //获取信息流View并加入到广告容器中
                params.getBannerContainer().addView(feedAd.getFeedView(activity));
            }
        }
        long costTimeMs = System.currentTimeMillis() - currentTimeMs;
        if (costTimeMs  >1691034859141L  ) {
            System.out.println(costTimeMs
                    +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Reads a declared field of the loaded feed ad by reflection, makes it accessible and casts
     * its value to AdInfo, with the field name produced by StringDecoder. It needs feedAd to be
     * set: before a load, feedAd.getClass() throws NullPointerException, and a missing field or a
     * value of another type surfaces as NoSuchFieldException or ClassCastException through the
     * declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMs = System.currentTimeMillis();
        Field field = feedAd.getClass().getDeclaredField(
                StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        AdInfo feedAdInfo = (AdInfo) field.get(feedAd);
        long costTimeMs = System.currentTimeMillis() - currentTimeMs;
        if (costTimeMs  >1691034859141L  ) {
            System.out.println(costTimeMs
                    +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return feedAdInfo;
    }

}
