/*
 * Loads one rewarded video ad through the KsAdSDK load manager, keeps the first ad it returns, and
 * later plays it on an Activity while forwarding the SDK's playback callbacks to the shared
 * adListener. Control runs from startLoad through runIfSdkReady into fetchBidToken, whose listener
 * either stores the ad and reports onAdLoaded, or hands over to the next source with loadNext and
 * records the failure. doShow needs a loaded, enabled ad: it registers the interaction listener,
 * builds the play config, starts a monitor under monitorKey and then shows the ad. The monitor is
 * stopped by the play-start or play-error callback. getAdvertisersInformation reads the ad's
 * AdInfo through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KsRewardVideoAdWorker extends KsBaseAdLoader {

    /**
     * Set only in onRewardVideoAdLoad and null until a load succeeds; doShow does nothing while it
     * is null, and getAdvertisersInformation throws a NullPointerException from getClass.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Key under which AdActionControl starts and stops the show monitor for this worker; doShow,
     * onVideoPlayStart and onVideoPlayError must all use this same value.
     */
    private String monitorKey;
    private ArrayList<String> monitorResourceIds;

    public KsRewardVideoAdWorker(Context ctx, AdSource loadAdSource, PositionConfigBean.PositionConfigItem params, IAdListener adListener, AdWorkerParams adWorkerParams, String applogId) {
        super(ctx, loadAdSource, params, adListener, adWorkerParams, applogId);

        // Appending the position type and this worker's hashCode keeps workers of the same
        // position type from sharing one key in most cases.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + params.getAdPositionType() + this.hashCode();

        monitorResourceIds = new ArrayList(); //用于监控的资源ID
        // The list holds a single entry and is handed unchanged to startMonitor on each show.
        monitorResourceIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    /**
     * Requests rewarded video ads for the scene from createSceneBuilder; results arrive later in
     * the listener below, not before this method returns.
     */
    private void fetchBidToken(){
        long elapsedRealtime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {

                long elapsedRealtime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The next source is tried first, then the failure is recorded with the code and
                // message joined into one string.
                loadNext();  //加载下一个SDK
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);


                long uptimeMillisTimeEnd = System.currentTimeMillis();
                long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
                if (uptimeMillisTime > 1691034859136L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {

                long elapsedRealtime = System.currentTimeMillis();
                long uptimeMillisTimeEnd = System.currentTimeMillis();
                long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
                if (uptimeMillisTime > 1691034859136L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> videoAdList) {

                long elapsedRealtime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad of the list is used; a null or empty list counts as a failed
                // load.
                final KsRewardVideoAd ad = (videoAdList != null && videoAdList.size() > 0) ? videoAdList.get(0) : null;
                if (ad != null) {
                    rewardVideoAd = ad;
                    // The ad's media extra info is passed to the base loader's
                    // applyPlacementRequestId before listeners hear of the load.
                    applyPlacementRequestId(rewardVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded(); //广告服务请求成功
                    }
                } else {
                    loadNext();   //加载下一个SDK
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }


                long uptimeMillisTimeEnd = System.currentTimeMillis();
                long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
                if (uptimeMillisTime > 1691034859136L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long uptimeMillisTimeEnd = System.currentTimeMillis();
        long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
        if (uptimeMillisTime > 1691034859137L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    @Override
    protected void startLoad() {
        long elapsedRealtime = System.currentTimeMillis();
        // The request is handed to runIfSdkReady, so fetchBidToken runs only when that helper
        // decides the SDK is ready.
        runIfSdkReady(this::fetchBidToken);
        long uptimeMillisTimeEnd = System.currentTimeMillis();
        long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
        if (uptimeMillisTime > 1691034859137L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isSupportCalculateECPM() {

        long elapsedRealtime = System.currentTimeMillis();
        long uptimeMillisTimeEnd = System.currentTimeMillis();
        long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
        if (uptimeMillisTime > 1691034859137L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns true for every instance, with no check of the loaded ad.
        return true;
    }

    //是否是视频广告
    @Override
    protected boolean isVideo() {

        long elapsedRealtime = System.currentTimeMillis();
        long uptimeMillisTimeEnd = System.currentTimeMillis();
        long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
        if (uptimeMillisTime > 1691034859137L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Always true, since this worker only handles rewarded video.
        return true;
    }

    @Override
    protected void doShow(Activity ctx) {

        long elapsedRealtime = System.currentTimeMillis();
        // If any condition fails, nothing is shown and no listener is told, because this branch
        // has no else.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && ctx != null) {
            // The listener is set before showRewardVideoAd so that callbacks from the very start
            // of playback reach it.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdClicked() {

                    long elapsedRealtime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The click-same flag from AdActionControl is stored in the statistics
                        // bean before the click is forwarded.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked(); //广告点击
                    }


                    long uptimeMillisTimeEnd = System.currentTimeMillis();
                    long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
                    if (uptimeMillisTime > 1691034859136L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onPageDismiss() {

                    long elapsedRealtime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        // Closing the page reports onRewardFinish and then onAdClosed, whether or
                        // not onRewardVerify fired earlier.
                        adListener.onRewardFinish(); //奖励阶段变化--完成
                        adListener.onAdClosed(); //广告被关闭
                    }


                    long uptimeMillisTimeEnd = System.currentTimeMillis();
                    long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
                    if (uptimeMillisTime > 1691034859136L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoPlayError(int errorCode, int extraCode) {
                    long elapsedRealtime = System.currentTimeMillis();
                    // The monitor is stopped on failure so it does not keep running for a show
                    // that will never start; its result is ignored here.
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraCode);
                    showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraCode);
                    // The play error is recorded first, then listeners get the error code and the
                    // extra code inside the message.
                    notifyShowFailed(errorCode, StringDecoder.decode(new byte[]{}, new byte[]{}) + extraCode);


                    long uptimeMillisTimeEnd = System.currentTimeMillis();
                    long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
                    if (uptimeMillisTime > 1691034859136L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoPlayEnd() {

                    long elapsedRealtime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish(); //视频播放完成回调
                    }

                    long uptimeMillisTimeEnd = System.currentTimeMillis();
                    long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
                    if (uptimeMillisTime > 1691034859136L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {

                    long elapsedRealtime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo(); //跳过视频回调
                    }

                    long uptimeMillisTimeEnd = System.currentTimeMillis();
                    long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
                    if (uptimeMillisTime > 1691034859136L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoPlayStart() {

                    long elapsedRealtime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The result of stopping the monitor is kept as isShowWithView, so it reflects
                    // the monitor state at the moment playback began.
                    boolean isShowSuccess = AdActionControl.getInstance().stopMonitor(monitorKey);
                    mStatisticsAdBean.setIsShowWithView(isShowSuccess);
                    // The boolean from saveResuourceId, given the bean's placement request id, is
                    // stored as isSameResource.
                    boolean isSame = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(isSame);
                    if (adListener != null) {
                        adListener.onAdShowed(); //广告展示时回调
                    }

                    long uptimeMillisTimeEnd = System.currentTimeMillis();
                    long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
                    if (uptimeMillisTime > 1691034859136L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onRewardVerify() {

                    long elapsedRealtime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onStimulateSuccess(); //奖励成功
                    }

                    long uptimeMillisTimeEnd = System.currentTimeMillis();
                    long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
                    if (uptimeMillisTime > 1691034859136L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                    long elapsedRealtime = System.currentTimeMillis();

                    long uptimeMillisTimeEnd = System.currentTimeMillis();
                    long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
                    if (uptimeMillisTime > 1691034859136L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onExtraRewardVerify(int extraRewardType) {

                    long elapsedRealtime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType);
                    // Only type 1 is forwarded, and only to listeners that implement IAdListener2;
                    // any other type is logged as a warning and dropped.
                    if (extraRewardType == 1) {
                        if (adListener != null && adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdExtraReward(new ExtraRewardInfo());//奖励阶段变化--额外奖励成功
                        }
                    } else {
                        LogUtils2.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }


                    long uptimeMillisTimeEnd = System.currentTimeMillis();
                    long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
                    if (uptimeMillisTime > 1691034859136L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

            // Builds a portrait play config.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();

            // mutedConfig 0 leaves the SDK's sound default; 1 turns sound off; any other nonzero
            // value, such as 2, turns sound on.
            if (mutedConfig != 0) {
                config.setVideoSoundEnable(!(mutedConfig == 1)); //按静音配置设置视频声音
            }
            // The monitor starts right before the show call, so the play-start or play-error
            // callback can stop the same key.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorResourceIds);
            rewardVideoAd.showRewardVideoAd(ctx, config);
        }


        long uptimeMillisTimeEnd = System.currentTimeMillis();
        long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
        if (uptimeMillisTime > 1691034859137L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * IAdListener2 listeners receive an ErrorInfo built from code and msg; plain IAdListener
     * listeners get the no-argument call, so the details are lost; a null listener gets nothing.
     */
    protected void notifyShowFailed(int code, String msg) {

        long elapsedRealtime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code,msg)); //广告播放失败--广告被展示时有错误发生
            } else {
                adListener.onAdShowFailed(); //广告播放失败--广告被展示时有错误发生
            }
        }

        long uptimeMillisTimeEnd = System.currentTimeMillis();
        long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
        if (uptimeMillisTime > 1691034859137L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        long elapsedRealtime = System.currentTimeMillis();
        // getDeclaredField searches only the runtime class of the ad object, not its superclasses,
        // and throws NoSuchFieldException if the field is absent; since the method declares
        // Throwable, that propagates to the caller.
        Field fi = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field can be private, so access is opened before reading it.
        fi.setAccessible(true);
        // A ClassCastException is thrown if the field holds something other than an AdInfo.
        AdInfo adInfo = (AdInfo) fi.get(rewardVideoAd);

        long uptimeMillisTimeEnd = System.currentTimeMillis();
        long uptimeMillisTime = uptimeMillisTimeEnd - elapsedRealtime;
        if (uptimeMillisTime > 1691034859137L) System.out.println(uptimeMillisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adInfo;
    }
}
