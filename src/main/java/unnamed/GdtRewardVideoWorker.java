/*
 * Wraps one rewarded-video ad for the bidding loader: loadAd builds a listener, creates the ad
 * through createRewardVideoAd and starts loading, and the listener relays load, show, reward,
 * click, completion, close and error events to adListener while filling mStatisticsAdBean. The
 * adLoaded flag, set by the first onADLoad, decides whether a later onError counts as a show
 * failure or as a load failure that moves on through loadNext. doShow is meant to run after a
 * load; it sets showStarted, starts a monitor under monitorKey and shows the ad, and either
 * onADShow or an error after loading stops that monitor. Bidding outcomes go back to the same ad
 * object through notifyBiddingWin and notifyBiddingLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class GdtRewardVideoWorker extends RewardVideoBiddingLoader {

    private RewardVideoAD rewardVideoAd;
    /**
     * Becomes true on the first onADLoad and is never reset, so repeated load callbacks are
     * ignored and onError can tell a load failure from a show failure.
     */
    private boolean adLoaded = false;
    /**
     * Set by doShow just before showAD, so isShow reports true even before the ad itself reports
     * hasShown, and any later doShow call only logs a warning.
     */
    private boolean showStarted = false;
    private String monitorKey;
    private ArrayList<String> monitorTags;
    public GdtRewardVideoWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, source, positionConfigItem, listener, adWorkerParams, sceneId);
        // Appending hashCode gives each worker its own key, so two workers with the same position
        // type do not share one monitor entry in AdActionControl.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        // These tags are handed to startMonitor together with monitorKey when doShow begins
        // showing.
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void loadAd() {
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                if (adLoaded) {
                    //已经加载过
                    return;
                }
                adLoaded = true;
                // Price and request id are stored before loadSucceed and onAdLoaded, so code
                // reacting to the load can already read them.
                setCurrentPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyPlacementRequestId(rewardVideoAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADShow() {
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stops the monitor that doShow started under the same key; its result is recorded
                // as whether the ad showed with a view.
                boolean isWindowShowed = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(isWindowShowed);
                // The result of comparing this placement request id under a fixed key is recorded
                // as whether the same resource was shown again.
                boolean isResourceSame = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isResourceSame);

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The value read from the reward map is only logged; the reward itself is reported
                // through onStimulateSuccess.
                Object transId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + transId);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onADClick() {
                LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // onRewardFinish is sent before onAdClosed, and the click-same flag is
                    // refreshed so the close statistics carry the current value.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                // When adError is null these defaults stay in place, and after logging nothing
                // else runs: neither the show-failure nor the load-failure branch.
                int errcode = 500;
                String errmsg ="";
                if(adError !=null){
                    errcode = adError.getErrorCode();
                    errmsg = adError.getErrorMsg();
                }
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((adError != null) ? adError.getErrorMsg() : ""));
                if(adError !=null){
                    // After a load the error is treated as a show failure and the display monitor
                    // is stopped; before a load the worker reports a load failure instead.
                    if (adLoaded){
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        showFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        notifyShowFailed(errcode,errmsg);
                    }else {
                        requestTrackingUrl("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        // Hands the request on to the next source, so a failed load does not end
                        // the whole request.
                        loadNext();
                    }
                }
            }
        };
        // rewardVideoAd is assigned before loadAD, so callbacks that read rewardVideoAd, such as
        // onADLoad reading the ECPM, find it set.
        rewardVideoAd = createRewardVideoAd(application, positionId, rewardVideoADListener, biddingResponse);
        rewardVideoAd.loadAD();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure in getAdInfoJson propagates unchanged to the caller as a
        // Throwable.
        JSONObject jsonObject = getAdInfoJson();
        return jsonObject;
    }

    @Override
    protected void notifyBiddingLoss(String category, int price) {
        if(rewardVideoAd!=null){

            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + category + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // The losing price and the winner category are passed to the ad; nothing is sent when
            // the ad was never created.
            rewardVideoAd.sendLossNotification(price, 1, category);
        }
    }

    @Override
    protected void notifyBiddingWin() {
        if(rewardVideoAd!=null){
            // Reports the inherited price field as the winning price; nothing is sent if loadAd
            // never ran.
            rewardVideoAd.sendWinNotification(price);
        }
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isShow() {
        // Either flag counts, so an ad shown through another path still reads as shown.
        return showStarted || (rewardVideoAd!=null&&rewardVideoAd.hasShown());
    }
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows at most once: a repeat call or an ad that already reports hasShown only logs a
        // warning, and a null ad does nothing.
        if(showStarted){
            LogUtils2.warn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else if(rewardVideoAd!=null){
            if(!rewardVideoAd.hasShown()){
                showStarted = true;
                // The monitor starts before showAD so that onADShow, or an error after loading,
                // has a running entry to stop.
                AdActionControl.getInstance().startMonitor(monitorKey,monitorTags);
                rewardVideoAd.showAD();
            }else{
                LogUtils2.warn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Reads the SDK's internal ad data by walking private fields via reflection
    protected JSONObject getAdInfoJson() throws Throwable{
        // Each step reads a named field from the object the previous step returned, starting two
        // superclasses above the ad's class and ending on the superclass of the third object's
        // class; a missing field or a null link throws, and the result is cast to JSONObject.
        Object AdLoader = ReflectUtil.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object loader1 = ReflectUtil.getFieldValue(AdLoader, AdLoader.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object loader11 = ReflectUtil.getFieldValue(loader1, loader1.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class loader11clz = loader11.getClass().getSuperclass();
        return (JSONObject) ReflectUtil.getFieldValue(loader11, loader11clz, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
