/*
 * Wraps the WindRewardVideoAd SDK as a reward-video loader built on SigmobAdLoader. loadAd builds
 * a request from positionId, a reward callback user id and parsed extra data, attaches one
 * listener, and starts either a bidding-token load or a plain load. The listener turns SDK events
 * into calls on the shared adListener and into loadNext, loadFailStat and showFailStat. doShow
 * plays the ad only once a load has produced a ready rewardVideoAd. destroy releases that object
 * and clears the field, so a later doShow takes the show-failed branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAdWorker2 extends SigmobAdLoader {

    /**
     * Replaced on each loadAd call and set to null by destroy; doShow and destroy check it for
     * null before use.
     */
    private WindRewardVideoAd  rewardVideoAd;
    /**
     * Built in loadAd and kept so doShow can attach the same listener again just before playing.
     */
    private WindRewardVideoAdListener rewardVideoAdListener;
    /**
     * Adds no state of its own; rewardVideoAd stays null until loadAd runs.
     */
    public RewardVideoAdWorker2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adViewId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adViewId);
        
    }

    /**
     * Fixed value that tells the base class this worker serves reward video.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        
        // Every method measures its own run time and only prints it above a very large threshold
        long startTime = System.currentTimeMillis();
        
        AdSourceType result = AdSourceType.REWARD_VIDEO;
        
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1691034859857L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return result;  
    }

    /**
     * Each call replaces both fields with a new listener and SDK object; the outcome arrives later
     * through the listener, not as a return value.
     */
    @Override
    protected void loadAd() {

        long startTime = System.currentTimeMillis();
        
        // The anonymous listener reads adListener at each event, so a null adListener only skips
        // the notification, while logging and the stat calls still happen.
        rewardVideoAdListener = new WindRewardVideoAdListener() {
            // Only a full load success signals onAdLoaded; the two preload callbacks below just
            // write a log line.
            @Override
            public void onRewardAdLoadSuccess(String s) {
            	
            	long startTime1 = System.currentTimeMillis();
            	
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                
                long costTime = System.currentTimeMillis() - startTime1;
                if(costTime > 1691034859856L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onRewardAdPreLoadSuccess(String s) {
            	
            	long startTime2 = System.currentTimeMillis();
            	
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long costTime = System.currentTimeMillis() - startTime2;
                if(costTime > 1691034859856L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // A preload failure is only logged and does not call loadNext or loadFailStat; that
            // path belongs to onRewardAdLoadError.
            @Override
            public void onRewardAdPreLoadFail(String s) {
            	
            	long startTime3 = System.currentTimeMillis();
            	
                LogUtils2.info(AD_LOG_TAG,  StringDecoder.decode(new byte[] {}, new byte[] {}));
                long costTime = System.currentTimeMillis() - startTime3;
                if(costTime > 1691034859856L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // The start of playback is what adListener receives as the ad being shown.
            @Override
            public void onRewardAdPlayStart(String s) {
            	
            	long startTime4 = System.currentTimeMillis();
              	
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
                
                long costTime = System.currentTimeMillis() - startTime4;
                if(costTime > 1691034859856L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Reaching the end of the video maps to onVideoFinish; whether a reward is granted is
            // decided separately in onRewardAdRewarded.
            @Override
            public void onRewardAdPlayEnd(String s) {
            	
            	long startTime5 = System.currentTimeMillis();
            	
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if(adListener != null){
                    adListener.onVideoFinish();
                }
                
                long costTime = System.currentTimeMillis() - startTime5;
                if(costTime > 1691034859856L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onRewardAdClicked(String s) {
            	
            	long startTime6 = System.currentTimeMillis();
            	
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
                
                long costTime = System.currentTimeMillis() - startTime6;
                if(costTime > 1691034859856L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Closing reports onRewardFinish and then onAdClosed whether or not a reward was
            // granted, and unlike the other events it writes no log line.
            @Override
            public void onRewardAdClosed(String s) {
            	
            	long startTime7 = System.currentTimeMillis();
            	
                if(adListener!=null){
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                
                long costTime = System.currentTimeMillis() - startTime7;
                if(costTime > 1691034859856L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String s) {
                
            	long startTime8 = System.currentTimeMillis();
            	
                // A null reward info counts as no reward, so reward is true only when the SDK
                // passes an object whose isReward() returns true, and onStimulateSuccess fires
                // only in that case.
                boolean reward = windRewardInfo!=null&& windRewardInfo.isReward();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})+reward);
                if(reward && adListener != null){
                    adListener.onStimulateSuccess();
                }
                
                long costTime = System.currentTimeMillis() - startTime8;
                if(costTime > 1691034859856L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String s) {
            	
            	long startTime9 = System.currentTimeMillis();
            
                // msg starts as a default text; when an error object is present it becomes the
                // error code, a separator text and the error's toString joined in that order.
                String msg = StringDecoder.decode(new byte[] {}, new byte[] {});
                if(windAdError != null){
                    msg =windAdError.getErrorCode()+StringDecoder.decode(new byte[] {}, new byte[] {})+windAdError.toString();
                }
                LogUtils2.info(AD_LOG_TAG,  StringDecoder.decode(new byte[] {}, new byte[] {})+msg);
                // A failed load hands over to the next source through loadNext and then records
                // the failure with msg; adListener receives no call here.
                loadNext();
                loadFailStat(msg);
                
                long costTime = System.currentTimeMillis() - startTime9;
                if(costTime > 1691034859856L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String s) {
            	
            	long startTime10 = System.currentTimeMillis();
            	
                // Same msg construction as in the load error handler.
                String msg = StringDecoder.decode(new byte[] {}, new byte[] {});
                if(windAdError != null){
                    msg =windAdError.getErrorCode()+StringDecoder.decode(new byte[] {}, new byte[] {})+windAdError.toString();
                }
                LogUtils2.info(AD_LOG_TAG,  StringDecoder.decode(new byte[] {}, new byte[] {})+msg);
                // Unlike a load error, a play error does not call loadNext: it records a show
                // failure and then tells adListener the show failed.
                showFailStat(msg);
                if(adListener != null){
                    adListener.onAdShowFailed();
                }
                
                long costTime = System.currentTimeMillis() - startTime10;
                if(costTime > 1691034859856L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        };

        // The extra callback data is parsed with fastjson as a JSON object into a HashMap of
        // String to Object, which the request carries.
        Map mapRewardCallbackExtraData = JSON.parseObject(makeRewardCallbackExtraData(), new TypeReference<HashMap<String, Object>>(){});
        // The request ties this load to positionId and to the user id returned by
        // makeRewardCallbackUserid.
        WindRewardAdRequest request = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), mapRewardCallbackExtraData);
        rewardVideoAd = new WindRewardVideoAd(request);
        // The listener is attached before either load call, so every load callback reaches it.
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
        // A bidding load needs a non-empty biddingToken; in bidding mode with a null or empty
        // token, the plain load runs instead.
        if(isBiddingMode() && !TextUtils.isEmpty(biddingToken)) {
            rewardVideoAd.loadAd(biddingToken);
        }else {
            rewardVideoAd.loadAd();
        }
        
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1691034859857L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Delegates entirely to the base class; no SDK call is made here when the bid wins.
     */
    @Override
    protected void biddingECPMWin(AdLoader loader) {
        
        long startTime = System.currentTimeMillis();
    	
        super.biddingECPMWin(loader);
        
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1691034859857L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Likewise delegates a lost bid to the base class with no SDK call.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        
        long startTime = System.currentTimeMillis();
    	
        super.biddingECPMLoss(loader);
        
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1691034859857L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Always true, marking this worker as video content for the base class.
     */
    @Override
    protected boolean isVideo() {
        
        long startTime = System.currentTimeMillis();
        
    	boolean result = true;
        
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1691034859857L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return result;
    }

    /**
     * Plays the ad only if loadAd has created rewardVideoAd and the SDK reports it ready;
     * otherwise a non-null adListener hears onAdShowFailed.
     */
    @Override
    protected void doShow(Activity activity) {
        
        long startTime = System.currentTimeMillis();
    	
        try{
            if(rewardVideoAd!=null && rewardVideoAd.isReady()){
                // Setting the listener again routes playback events to the same listener that
                // loadAd built.
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
                HashMap<String,String> options = new HashMap<>();
                // The options map is passed to the SDK empty.
                rewardVideoAd.show(options);
            }else if(adListener != null){
                adListener.onAdShowFailed();
            }
        }catch (Exception e){
            showFailStat(e.getMessage());
        }
        
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1691034859857L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Base cleanup runs first, then the SDK object is destroyed. The field is set to null in every
     * case, so a later doShow takes its not-ready branch.
     */
    @Override
    public void destroy() {
        
        long startTime = System.currentTimeMillis();
    	
        super.destroy();
        if(rewardVideoAd!=null){
            rewardVideoAd.destroy();
            
        }
        rewardVideoAd = null;
        
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1691034859857L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
