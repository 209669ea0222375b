/*
 * Loads and shows a rewarded video through the ad SDK's RewardVideoAd as one bidding source in the
 * ad loader chain. loadAfterInit creates and configures the SDK ad with a listener that turns SDK
 * events into IAdListener calls. Failures go to the loader's fail statistics and loadNext
 * fallback. The video counts as loaded only once it has downloaded, and its ECPM level is stored
 * as the bid price at that point. Bid results go back to the SDK: success when the ad is shown,
 * and loss through biddingECPMLoss, which receives the winning loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度激励视频广告加载器
 */
public class BaiduRewardVideoWorker extends BiddingAdLoader {
    /**
     * SDK ad instance. It is null until loadAfterInit runs. The listener callbacks,
     * createAdObject, biddingECPMLoss and doShow all read it, and doShow calls it without a null
     * check, so showing must come after loading.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Returns the superclass answer unchanged, so ECPM support is decided entirely by
     * BiddingAdLoader.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supported = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1691034859590L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return supported;
    }

    /**
     * Passes every argument straight to BiddingAdLoader, which keeps the context, position config,
     * listener and params used by the methods below.
     */
    public BaiduRewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String extra) {
        super(context, adSource, positionConfigItem, listener, params, extra);
    }

    /**
     * Runs once base initialisation is done. It builds the SDK ad with its event listener, applies
     * the app id, the reward callback data and the request parameters, and starts loading. Results
     * arrive only through the listener callbacks.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The anonymous listener reaches this loader's state through BaiduRewardVideoWorker.this.
        // A null adListener is tolerated in every callback that forwards to it.
        this.rewardVideoAd = new RewardVideoAd(this.context, this.positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override  // com.baidu.mobads.sdk.api.RewardVideoAd$RewardVideoAdListener
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(BaiduRewardVideoWorker.this.adListener != null) {
                    BaiduRewardVideoWorker.this.adListener.onAdShowed();
                }

                if(BaiduRewardVideoWorker.this.rewardVideoAd != null) {
                    LogUtils2.debug(BaiduRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduRewardVideoWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduRewardVideoWorker.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduRewardVideoWorker.this.rewardVideoAd.getECPMLevel());
                    // Called only when the ad instance exists. The price passed back is the same
                    // getECPMLevel value that was read when the video finished downloading.
                    BaiduRewardVideoWorker.this.rewardVideoAd.biddingSuccess(BaiduRewardVideoWorker.this.rewardVideoAd.getECPMLevel());
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override  // com.baidu.mobads.sdk.api.RewardVideoAd$RewardVideoAdListener
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(BaiduRewardVideoWorker.this.adListener != null) {
                    BaiduRewardVideoWorker.this.adListener.onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override  // com.baidu.mobads.sdk.api.RewardVideoAd$RewardVideoAdListener
            public void onAdClose(float playScale) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(BaiduRewardVideoWorker.this.adListener != null) {
                    BaiduRewardVideoWorker.this.adListener.onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override  // com.baidu.mobads.sdk.api.RewardVideoAd$RewardVideoAdListener
            public void onAdFailed(String message) {
                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                BaiduRewardVideoWorker.this.loadFailStat(message);
                BaiduRewardVideoWorker.this.loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override  // com.baidu.mobads.sdk.api.RewardVideoAd$RewardVideoAdListener
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(BaiduRewardVideoWorker.this.isBidding()) {
                    double price = BaiduRewardVideoWorker.this.parsePrice(BaiduRewardVideoWorker.this.rewardVideoAd.getECPMLevel());
                    BaiduRewardVideoWorker.this.setCurADSourceEcpmPrice(price);
                }

                if(BaiduRewardVideoWorker.this.adListener != null) {
                    BaiduRewardVideoWorker.this.adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override  // com.baidu.mobads.sdk.api.RewardVideoAd$RewardVideoAdListener
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                BaiduRewardVideoWorker.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                BaiduRewardVideoWorker.this.loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override  // com.baidu.mobads.sdk.api.RewardVideoAd$RewardVideoAdListener
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(BaiduRewardVideoWorker.this.adListener != null) {
                    BaiduRewardVideoWorker.this.adListener.onVideoFinish();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override  // com.baidu.mobads.sdk.api.RewardVideoAd$RewardVideoAdListener
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override  // com.baidu.mobads.sdk.api.RewardVideoAd$RewardVideoAdListener
            public void onAdSkip(float playScale) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(BaiduRewardVideoWorker.this.adListener != null) {
                    BaiduRewardVideoWorker.this.adListener.onSkippedVideo();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override  // com.baidu.mobads.sdk.api.RewardVideoAd$RewardVideoAdListener
            public void onRewardVerify(boolean verified) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1691034859589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);

        // The app id comes from the global AdCoreConfig singleton and must be set on the ad before
        // load is called.
        this.rewardVideoAd.setAppSid(com.telmeno.core.adcore.core.AdCoreConfig.getInstance().getBaiduAppSid());
        this.rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data are attached so the reward callback can identify this
        // request. Both come from BiddingAdLoader helpers.
        this.rewardVideoAd.setUserId(this.makeRewardCallbackUserid());
        this.rewardVideoAd.setExtraInfo(this.makeRewardCallbackExtraData(true));
        // Request parameters are built fresh on each load from the base class builder.
        this.rewardVideoAd.setRequestParameters(this.createRequestBuilder().build());
        // Called last, after every setter, so the request goes out fully configured. A second
        // loadAfterInit call would replace the field, and callbacks from the earlier instance
        // would then read the newer ad.
        this.rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1691034859590L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // 通过反射取出 SDK 内部持有的广告对象
        Object innerAd = ReflectUtils.reflect(this.rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object adObject = ReflectUtils.reflect(innerAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1691034859590L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader bidSuccessAdLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(bidSuccessAdLoader);
        if(this.rewardVideoAd != null) {
            String ecpmStatus = this.getEcpmStatus();
            // The parameters are built from bidSuccessAdLoader, so the SDK receives details about
            // the loader that won the bid rather than about this one.
            HashMap ecpmParams = this.buildEcpmParams(bidSuccessAdLoader);
            LogUtils2.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmParams.toString());
            this.rewardVideoAd.biddingFail(ecpmStatus, ecpmParams);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1691034859590L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1691034859590L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return type;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        this.rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1691034859590L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
