/*
 * Loads, shows and reports one rewarded-video ad through the TTAdSdk reward-video API, as a
 * bidding loader. loadAd asks the SDK for an ad for the slot that createAdSlot builds. On success,
 * onRewardVideoAdLoad stores the ad, records its request ids, attaches a download tracker and an
 * interaction listener, and then tells adListener the ad loaded. On error it logs, moves on with
 * loadNext and records the failure. doShow must follow a successful load: it starts the display
 * monitor under monitorKey and shows the ad, and the interaction callbacks then forward show,
 * click, close, completion, skip and reward events to adListener and drive the video tips overlay.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Holds at most one loaded ad at a time: each successful load replaces rewardVideoAd and
 * rewardInteractionListener, and doShow and readMediaExtraInfo always act on the latest pair.
 */
public class TtRewardVideoWorker extends CsjBiddingAdLoader {
    /**
     * Built once in the constructor, so every startMonitor call in doShow and every stopMonitor
     * call in the callbacks of this worker use the same key.
     */
    private String monitorKey;
    /**
     * Tag list handed to AdActionControl.startMonitor together with monitorKey; the constructor
     * fills it with one decoded entry.
     */
    private ArrayList<String> monitorTags;
    /**
     * Null until onRewardVideoAdLoad runs; doShow skips showing while it is null, and
     * readMediaExtraInfo dereferences it without a check.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Kept as a field so that doShow can attach the same listener again right before each show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * Returns whatever readMediaExtraInfo returns, so it needs a loaded ad and passes on the same
     * reflection exceptions.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Despite the name, this holds a currentTimeMillis value; the finally block subtracts it
        // to get this call's duration in milliseconds and prints only when that duration passes
        // the fixed limit, a pattern repeated in every method below.
        long nanoTime = System.currentTimeMillis();
        try {
            return readMediaExtraInfo();
        } finally {
            long colTime = System.currentTimeMillis()-nanoTime;
            if(colTime>1691034860710L){
                System.out.println(colTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Passes every argument unchanged to the parent and then prepares the monitoring state.
     */
    public TtRewardVideoWorker(Context context, AdSource data, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSdkSupplier) {
        super(context, data, positionItem, adListener, adWorkerParams, adSdkSupplier);
        // The key joins a decoded prefix, the position type and this object's hashCode. If the
        // position type is 3 and hashCode is 12345, the key is the prefix followed by "312345", so
        // two workers for the same position type still get different keys.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionItem.getAdPositionType()+hashCode();
        monitorTags = new ArrayList<String>();
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Requests a bidding token from the SDK ad manager for the same slot that loadAd would
     * request, passing true and 7, and returns the token the SDK gives back without checking it.
     */
    @Override
    protected String getBiddingToken2() {
        long colTime = System.currentTimeMillis();
        try {
            String bidToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 7);
            return bidToken;
        } finally {
            long nanoTime = System.currentTimeMillis()-colTime;
            if(nanoTime>1691034860710L){
                System.out.println(nanoTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns as soon as the request is handed to the SDK; the outcome arrives later through one
     * of the listener callbacks below.
     */
    @Override
    protected void loadAd() {
        long nanoTime = System.currentTimeMillis();
        try {
            createAdNative2().loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    long loadTime = System.currentTimeMillis();
                    try {
                        // Logs this worker together with sceneAdId, positionId, the error code and
                        // the message.
                        LogUtils2.error(AD_LOG_TAG, TtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        // loadNext runs before loadFailStat, so the next source is already
                        // requested by the time the failure statistic is recorded.
                        TtRewardVideoWorker.this.loadNext();
                        TtRewardVideoWorker.this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    } finally {
                        long onErrorTime = System.currentTimeMillis()-loadTime;
                        if(onErrorTime>1691034860710L){
                            System.out.println(onErrorTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // Neither cached callback does any work beyond timing itself; the ad is kept only
                // through onRewardVideoAdLoad.
                @Override
                public void onRewardVideoCached() {
                    long videoTime = System.currentTimeMillis();
                    try {

                    } finally {
                        long onVideoTime = System.currentTimeMillis()-videoTime;
                        if(onVideoTime>1691034860710L){
                            System.out.println(onVideoTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {
                    long adTime = System.currentTimeMillis();
                    try {
                        
                    } finally {
                        long onAdTime = System.currentTimeMillis()-adTime;
                        if(onAdTime>1691034860710L){
                            System.out.println(onAdTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    long onAdTime = System.currentTimeMillis();
                    try {
                        LogUtils2.info(AD_LOG_TAG,TtRewardVideoWorker.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // The ad is stored before the listener is built, because onVideoError
                        // later reads rewardVideoAd to test whether it has expired.
                        rewardVideoAd = ad;
                        // Passes the SDK's media extra info for this ad to the parent's request id
                        // bookkeeping.
                        recordRequestIds(rewardVideoAd.getMediaExtraInfo());
                        // Download events for this ad are reported through a tracker bound to this
                        // worker.
                        rewardVideoAd.setDownloadListener(new AppDownloadTracker(TtRewardVideoWorker.this));
                        rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                                long arrivedTime = System.currentTimeMillis();
                                try {

                                } finally {
                                    long onArrivedTime = System.currentTimeMillis()-arrivedTime;
                                    if(onArrivedTime>1691034860709L){
                                        System.out.println(onArrivedTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onAdShow() {
                                long showTime = System.currentTimeMillis();
                                try {
                                    LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                                    // Ends the monitor that doShow started. Its boolean result is
                                    // saved on the statistics bean as the show-with-view flag.
                                    boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                                    mStatisticsAdBean.setIsShowWithView(isShowWithView);
                                    // Saves the CSJ request id under a decoded resource key. The
                                    // returned flag is stored as whether the same resource was
                                    // shown again.
                                    boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                                    mStatisticsAdBean.setIsSameResource(isSameResource);
                                    if (adListener != null) {
                                        adListener.onAdShowed();
                                    }
                                    // Shows the video tips text from params, or an empty string
                                    // when params is null. onAdClose, onVideoComplete and
                                    // onVideoError hide the tips again.
                                    VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                                } finally {
                                    long onAdTime = System.currentTimeMillis()-showTime;
                                    if(onAdTime>1691034860709L){
                                        System.out.println(onAdTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                long barTime = System.currentTimeMillis();
                                try {
                                    LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                                        adListener.onAdClicked();
                                    }
                                } finally {
                                    long onTime = System.currentTimeMillis()-barTime;
                                    if(onTime>1691034860709L){
                                        System.out.println(onTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onAdClose() {
                                long closeTime = System.currentTimeMillis();
                                try {
                                    LogUtils2.info(AD_LOG_TAG,TtRewardVideoWorker.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}) );
                                    // On close, onRewardFinish is sent before onAdClosed, and the
                                    // click-same flag is refreshed between the two calls.
                                    if (adListener != null) {
                                        adListener.onRewardFinish();
                                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                                        adListener.onAdClosed();
                                    }
                                    // The tips are hidden even when no listener is registered.
                                    VideoTipsController.getInstance(application).hideTips();
                                } finally {
                                    long onCloseTime = System.currentTimeMillis()-closeTime;
                                    if(onCloseTime>1691034860709L){
                                        System.out.println(onCloseTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                long onCompleteTime = System.currentTimeMillis();
                                try {
                                    LogUtils2.info(AD_LOG_TAG,TtRewardVideoWorker.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}) );
                                    // Completion is forwarded as onVideoFinish. Closing the ad
                                    // later also triggers onRewardFinish and onAdClosed
                                    // separately.
                                    if (adListener != null) {
                                        adListener.onVideoFinish();
                                    }
                                    VideoTipsController.getInstance(application).hideTips();
                                } finally {
                                    long finishTime = System.currentTimeMillis()-onCompleteTime;
                                    if(finishTime>1691034860709L){
                                        System.out.println(finishTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onVideoError() {
                                long onError = System.currentTimeMillis();
                                try {
                                    // Stops the monitor under the same key as onAdShow, since a
                                    // failed playback may never reach onAdShow.
                                    AdActionControl.getInstance().stopMonitor(monitorKey);
                                    LogUtils2.info(AD_LOG_TAG,TtRewardVideoWorker.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                                    VideoTipsController.getInstance(application).hideTips();

                                    // The flag is true only when an ad is held and the current
                                    // time is past its expiration timestamp. For example, with an
                                    // expiration of 1000 and a current time of 1500 the flag is
                                    // true and the decoded suffix is added to the failure text; at
                                    // 900 it stays empty.
                                    boolean isExpire = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                                    showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}) + (isExpire ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                                    // Reports the playback failure to the listener with the fixed
                                    // code -500 through notifyShowFailed.
                                    notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } finally {
                                    long onErroTime = System.currentTimeMillis()-onError;
                                    if(onErroTime>1691034860709L){
                                        System.out.println(onErroTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            // Deprecated SDK reward callback. A verified reward becomes
                            // onStimulateSuccess; otherwise the SDK's code and message are wrapped
                            // in an ErrorInfo for onStimulateFail.
                            @Override
                            @Deprecated
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                                long onRewardVTime = System.currentTimeMillis();
                                try {
                                    LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        if (rewardVerify) {
                                            adListener.onStimulateSuccess();
                                        } else {
                                            ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(code, msg));
                                        }
                                    }
                                } finally {
                                    long onfinish = System.currentTimeMillis()-onRewardVTime;
                                    if(onfinish>1691034860709L){
                                        System.out.println(onfinish+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            // Only forwards the skip to the listener; the tips overlay is left as
                            // it is here.
                            @Override
                            public void onSkippedVideo() {
                                long onSkippedTime = System.currentTimeMillis();
                                try {
                                    if(adListener!=null){
                                        adListener.onSkippedVideo();
                                    }
                                } finally {
                                    long onfinish = System.currentTimeMillis()-onSkippedTime;
                                    if(onfinish>1691034860709L){
                                        System.out.println(onfinish+StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }
                        };
                        // The listener is attached right away, and doShow attaches it again before
                        // each show.
                        rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                        // onAdLoaded comes last, after the ad is stored and its listener is set,
                        // so a show started from inside that callback finds both ready.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    } finally {
                        long onTime = System.currentTimeMillis()-onAdTime;
                        if(onTime>1691034860710L){
                            System.out.println(onTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long timeCol = System.currentTimeMillis()-nanoTime;
            if(timeCol>1691034860710L){
                System.out.println(timeCol+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports a failed show in the richest form the listener supports. An IAdListener2 receives
     * code and msg inside an ErrorInfo, a plain IAdListener gets the no-argument callback, and a
     * null listener gets nothing.
     */
    private void notifyShowFailed(int code, String msg) {
        long showTime = System.currentTimeMillis();
        try {
            if (adListener != null) {
                if(adListener instanceof IAdListener2){
                    ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
                } else {
                    adListener.onAdShowFailed();
                }
            }
        } finally {
            long onFailed = System.currentTimeMillis()-showTime;
            if(onFailed>1691034860710L){
                System.out.println(onFailed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Always reports this loader as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long videoTime = System.currentTimeMillis();
        try {
            return true;
        } finally {
            long onTime = System.currentTimeMillis()-videoTime;
            if(onTime>1691034860710L){
                System.out.println(onTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Does nothing, and reports nothing, when no ad has been loaded or the activity is null.
     * Otherwise it attaches the listener again, starts monitoring under monitorKey and only then
     * shows the ad, so the monitor is already running when onAdShow or onVideoError calls
     * stopMonitor.
     */
    @Override
    protected void doShow(Activity activity) {
        long showTime = System.currentTimeMillis();
        try {
            if (rewardVideoAd != null && activity != null) {
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
                rewardVideoAd.showRewardVideoAd(activity);
            }
        } finally {
            long onShowTime = System.currentTimeMillis()-showTime;
            if(onShowTime>1691034860710L){
                System.out.println(onShowTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Reads the loaded ad's internal JSON data through reflection
    protected JSONObject readMediaExtraInfo() throws Throwable {
        // rewardVideoAd must be loaded, since calling getClass on null throws
        // NullPointerException. getDeclaredField looks only at the ad's runtime class, not its
        // superclasses, so a field declared higher up throws NoSuchFieldException.
        long pTime = System.currentTimeMillis();
        try{
            Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Lifts access checks so that a private field can be read.
            field.setAccessible(true);
            Object object = field.get(rewardVideoAd);
            // Looks up a no-argument method declared on the field value's own class, then casts
            // its result to JSONObject. A result of any other type throws ClassCastException, and
            // a null result is returned as null.
            Method m = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject result = (JSONObject) m.invoke(object);
            return result;
        }finally {
            long ptTime = System.currentTimeMillis()-pTime;
            if(ptTime>1691034860710L){
                System.out.println(ptTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
