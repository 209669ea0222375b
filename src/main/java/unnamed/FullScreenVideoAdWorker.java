/*
 * Loads and shows full-screen video ads through the TTAdSdk, fitting them into the bidding loader
 * it extends. loadAd requests an ad for the slot built by createAdSlot. When the load succeeds,
 * the callback stores the ad in fullScreenVideoAd, records its request ids, attaches a download
 * tracker and builds interactionListener, which passes show, click, close, completion and skip
 * events on to adListener and shows or hides video tips. doShow later reattaches that listener and
 * displays the ad, so it has no effect until a load has succeeded. getAdvertisersInformation reads
 * the same stored ad's internal data through reflection in getExtraInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import com.telmeno.core.adcore.ad.controller.VideoTipsController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdWorker extends CsjBiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad and null until then, so doShow skips showing and
     * getExtraInfo fails with a NullPointerException before any load succeeds.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept so that doShow can attach it again right before each
     * show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params,String sceneAdId) {
        super(ctx, adSource, positionConfig, adListener,params,sceneAdId);

    }

    @Override
    protected String getBiddingToken2() {
        String eCPMLevel = "";
        long l666 = System.currentTimeMillis();
        // The token is requested for the same kind of slot that loadAd uses, and it is returned to
        // the base class unchanged.
        eCPMLevel = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long l777 = System.currentTimeMillis() - l666;
        if (l777 > 1_6910348607_17L){
        System.out.println(l777 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return eCPMLevel;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long l666 = System.currentTimeMillis();
        // Any reflection failure inside getExtraInfo reaches the caller as a Throwable, because
        // nothing here catches it.
        JSONObject extra = getExtraInfo();
        long l777 = System.currentTimeMillis() - l666;
        if (l777 > 1_69103486071_7L){
        System.out.println(l777 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return extra;
    }

    @Override
    protected boolean isVideo() {
        long l666 = System.currentTimeMillis();
        long l777 = System.currentTimeMillis() - l666;
        if  (l777 > 1691034860717L){
            System.out.println(l777 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // Always reports true, so the base loader treats every ad from this worker as a video ad.
        return true;
    }

    @Override
    protected void loadAd(){
        long l666 = System.currentTimeMillis();
        // The load is asynchronous: loadAd returns at once, and the outcome arrives later through
        // one of the callbacks below.
        createAdNative2().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long l666 = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG,toString()+ StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+ StringDecoder.decode(new byte[]{}, new byte[]{})+i+ StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                // The next source is started before the failure is recorded, and the stat text
                // joins the error code and message.
                loadNext();
                loadFailStat(i+ StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                long l777 = System.currentTimeMillis() - l666;
                if (l777 > 1691034860717L){
                    System.out.println(l777 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long l666 = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                // Stored before the interaction listener is built, so the listener's callbacks and
                // a later doShow all work on this same ad instance.
                fullScreenVideoAd = ad;
                recordRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Download events from this ad are reported through a tracker that is bound to
                // this worker.
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long l666 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                        if (adListener != null){
                            adListener.onAdShowed();
                        }
                        // The tips text comes from params; when params is null an empty string is
                        // passed instead.
                        VideoTipsController.getInstance(application).showTips(params==null?"":params.getVideoTips());
                        long l777 = System.currentTimeMillis() - l666;
                        if (l777 > 1_69103486071_6L){
                        System.out.println(l777 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long l666 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                        long l777 = System.currentTimeMillis() - l666;
                        if (l777 > 1_69103486071_6L){
                        System.out.println(l777 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onAdClose() {
                        long l666 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            // Closing reports onRewardFinish and then onAdClosed, in that order,
                            // whether or not the video finished.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // Tips are hidden both here and in onVideoComplete, so hideTips can run
                        // twice when a video plays to the end and is then closed.
                        VideoTipsController.getInstance(application).hideTips();
                        long l777 = System.currentTimeMillis() - l666;
                        if (l777 > 1_69103486071_6L){
                        System.out.println(l777 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onVideoComplete() {
                        long l666 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).hideTips();
                        long l777 = System.currentTimeMillis() - l666;
                        if (l777 > 1_69103486071_6L){
                        System.out.println(l777 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onSkippedVideo() {
                        long l666 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onSkippedVideo();
                        }
                        long l777 = System.currentTimeMillis() - l666;
                        if (l777 > 1_69103486071_6L){
                        System.out.println(l777 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                };
                // The listener is attached before adListener hears onAdLoaded, so a show started
                // from that callback already has its events wired.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l777 = System.currentTimeMillis() - l666;
                if (l777 > 1_69103486071_7L) {
                    System.out.println(l777 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long l666 = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,toString()+StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l777 = System.currentTimeMillis() - l666;
                if (l777 > 1_6910348607_17L){
                System.out.println(l777 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long l666 = System.currentTimeMillis();
                long l777 = System.currentTimeMillis() - l666;
                if (l777 > 1_6910348607_17L){
                System.out.println(l777 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });
        long l777 = System.currentTimeMillis() - l666;
        if (l777 > 1_69103486071_7L){
        System.out.println(l777 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }



    // Reads the SDK's internal ad data object through reflection and asks it for its JSON form
    protected JSONObject getExtraInfo() throws Throwable {
        long l666 = System.currentTimeMillis();

        // Reflection runs in two steps: it reads a field declared on the ad's concrete class, then
        // calls a no-argument method declared on the object held there and casts its result to
        // JSONObject. getDeclaredField and getDeclaredMethod search only that exact class, not its
        // superclasses, so a different class layout throws NoSuchFieldException or
        // NoSuchMethodException.
        Class adClazz = fullScreenVideoAd.getClass();
        Field adField = adClazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed to read the field even when it is private; the method is never made accessible,
        // so invoke throws IllegalAccessException if the method is not accessible from here.
        adField.setAccessible(true);
        Object ad = adField.get(fullScreenVideoAd);
        Class cnsAdClazz = ad.getClass();
        Method method = cnsAdClazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the method returns something other than a
        // JSONObject; a null return passes through as null.
        JSONObject result = (JSONObject) method.invoke(ad);
        long l777 = System.currentTimeMillis() - l666;
        if (l777 > 1_69103486071_7L){System.out.println(l777+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    @Override
    protected void doShow(Activity activity) {
        long l666 = System.currentTimeMillis();
        // Silently does nothing when no ad has loaded or no activity is given; adListener is not
        // told that the show failed.
        if (fullScreenVideoAd != null && activity != null) {
            // The listener is set again before each show, so the ad's events always reach this
            // worker's listener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        long l777 = System.currentTimeMillis() - l666;
        if (l777 > 1_69103486071_7L){
        System.out.println(l777 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

}
