/*
 * Loads reward-video ads through the SDK's RewardVideoAD class as one loader in a BaseAdLoader
 * chain, with an optional server-to-server bid before the load. When the loader is a bidding one
 * and the configured bidding mode is 1, loadAfterInit gets a buyer id, sends a bid request through
 * GdtBiddingClient, and hands the first usable bid to applyS2sBid. Otherwise, or on any failure,
 * it records the failure and moves on with loadNext. Notice URLs are filled with price, source and
 * property values and sent with NetRequest from requestBidding and requestTrackingUrl. Client-side
 * bidding results go instead to the abstract notifyBiddingWin and notifyBiddingLoss that
 * subclasses implement.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AdRenderStyle;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses supply notifyBiddingWin and notifyBiddingLoss and use createRewardVideoAd to build
 * the ad; the bidding flow and notice handling live here.
 */
public abstract class RewardVideoBiddingLoader extends BaseAdLoader {
    /**
     * Integer status values 1 to 5, with -1 standing for no status.
     */
    public interface StatusCodes {
        int STATUS_1 = 1;
        int STATUS_2 = 2;
        int STATUS_3 = 3;
        int STATUS_4 = 4;
        int STATUS_5 = 5;
        int STATUS_NONE = -1;
    }
    /**
     * Tokens searched for in the notice URLs: PRICE_MACRO in both the win and loss URLs,
     * SOURCE_MACRO and PROPERTY_MACRO only in the loss URL. String.replace substitutes every
     * occurrence.
     */
    private static final String PRICE_MACRO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SOURCE_MACRO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PROPERTY_MACRO = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read once per loader instance when it is constructed; the value 1 selects the
     * server-to-server path throughout this class, and any other value selects client-side
     * bidding.
     */
    protected final int biddingMode = AdConfigManager.getInstance().getBiddingMode();
    protected Activity activity;
    public RewardVideoBiddingLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, s);
        // Falls back to the top activity when the context is not tied to an Activity; the field
        // can still end up null, and then isSupportCache returns false.
        this.activity = ActivityUtils.getActivityByContext(context);
        if(activity == null){
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return biddingMode == 1;
    }

    @Override
    protected void loadAfterInit() {
        // Only a bidding loader in mode 1 requests a server bid; every other case clears the
        // previous token and price and loads directly.
        if(property == PROPERTY_BIDDING && biddingMode == 1) {
            // The buyer id goes into the bid request; when it is empty the loader records a
            // failure and hands control to the next loader instead of loading.
            String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
            if(TextUtils.isEmpty(buyerId)) {
                this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.loadNext();
                return;
            }
            // Both the success and failure results are reposted to the main thread through
            // MainThreadPoster before any loader state is read or changed.
            GdtBiddingClient.getInstance().requestBid(this.getAppId2(), this.positionId,
                    buyerId, new NetCallback<GDTS2SBiddingBean.Resp>() {
                        @Override
                        public void onSuccess(GDTS2SBiddingBean.Resp resp) {
                            MainThreadPoster.postToMainThread(() -> this.processBidResponse(resp));
                        }

                        private void processBidResponse(GDTS2SBiddingBean.Resp response) {
                            // A response arriving after the loader has timed out is dropped, so a
                            // late bid neither starts a load nor reports a failure.
                            if (RewardVideoBiddingLoader.this.isTimeOut) {
                                return;
                            }
                            String t = response.getToken();
                            List<GDTS2SBiddingBean.SeatBid> list = response.getSeatbidList();
                            // Only the first bid of the first seat bid is considered; an empty
                            // seat list or bid list falls through to the failure path below.
                            if (!list.isEmpty()) {
                                List<GDTS2SBiddingBean.Bid> bidList = list.get(0).getBidList();
                                if (!bidList.isEmpty()) {
                                    GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                    if (String.valueOf(bid.getPrice()) != null) {
                                        try {
                                            // The bid price is divided by 100, so a bid of 1250
                                            // becomes 12.5. applyS2sBid receives this price
                                            // together with the response token and the bid's win
                                            // (nurl) and loss (lurl) notice URLs. An exception
                                            // here also falls through to the failure path.
                                            Double price = bid.getPrice() / 100.0;
                                            RewardVideoBiddingLoader.this.applyS2sBid(t, price,
                                                    bid.getNurl(), bid.getLurl());
                                            return;
                                        } catch (Exception e) {
                                        }

                                    }
                                }
                            }

                            // The failure code defaults to 504 and is kept unless the response has
                            // a non-empty no-bid reason (nbr). That reason then becomes the code
                            // and selects a suffix for the message; an nbr matching no branch
                            // keeps the base message.
                            String code = String.valueOf(504);
                            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                            if (!TextUtils.isEmpty(response.getNbr())) {
                                code = response.getNbr();
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                            }

                            postBidFailure(code, message);
                        }

                        @Override
                        public void onFail(String error) {
                            // Network failures also use code 504 and pass the error text through
                            // unchanged as the message.
                            postBidFailure(String.valueOf(504), error);
                        }

                        private void postBidFailure(String code, String errorMessage) {
                            MainThreadPoster.postToMainThread(() -> this.handleBidFailure(code, errorMessage));
                        }

                        private void handleBidFailure(String code, String errorMessage) {
                            if (RewardVideoBiddingLoader.this.isTimeOut) {
                                return;
                            }
                            // loadNext runs before the failure is recorded. The loss notice is
                            // then requested with an empty source, price 0 and property 4;
                            // requestTrackingUrl sends it only when a loss URL exists and the
                            // loader is a mode-1 bidding loader.
                            RewardVideoBiddingLoader.this.loadNext();
                            RewardVideoBiddingLoader.this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                            RewardVideoBiddingLoader.this.requestTrackingUrl("", 0, 4);
                        }
                    });
        }else{
            // Clearing both values keeps an earlier bid's token and price out of this direct load;
            // with biddingPrice null, setCurrentPrice in mode 1 sets no price.
            biddingToken = null;
            biddingPrice = null;
            startLoad();
        }
    }

    /**
     * A mode-1 bidding loader uses the stored biddingPrice and skips when it is null. Other
     * bidding loaders use fallbackPrice divided by 100 (830 gives 8.3) unless it is -1.
     * Non-bidding loaders parse currentPrice, and a null or non-numeric string leaves the price
     * unchanged.
     */
    protected void setCurrentPrice(int fallbackPrice, String currentPrice) {
        if(property == PROPERTY_BIDDING) {
            if(biddingMode == 1){
                if(biddingPrice == null) return;
                setCurADSourceEcpmPrice(biddingPrice);
            }else {
                if(fallbackPrice == -1) return;
                setCurADSourceEcpmPrice(fallbackPrice / 100.0);
            }
        }else{
            try{
                setCurADSourceEcpmPrice(Double.valueOf(currentPrice));
            }catch(Exception e){
                return;
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    public String getAppId2() {
        // The cast requires the loader's source to be a GDTSource; any other source type throws
        // ClassCastException here.
        return ((GDTSource) this.getSource()).getAppId();
    }

    @Override
    public boolean isSupportCache() {
        // Caching is offered only when an Activity was found at construction.
        return this.activity != null;
    }

    abstract protected void notifyBiddingWin();
    abstract protected void notifyBiddingLoss(String code, int winnerPrice);

    @Override
    protected AdStyle wrapperRender(AdStyle destAdStyle) {
        return new AdViewWrapper(destAdStyle);
    }
    @Override
    protected AdRenderStyle wrapperRender(AdRenderStyle destAdStyle) {
        return new ViewStyleDelegate(destAdStyle);
    }

    protected RewardVideoAD createRewardVideoAd(Context context, String appId, RewardVideoADListener listener, String token) {
        // The volume flag has three states. A mutedConfig of 0 leaves it null, so the SDK default
        // is used; 1 turns volume off; any other value turns it on.
        Boolean volumeOn = null;

        if (this.mutedConfig != 0) {
            volumeOn = this.mutedConfig != 1;
        }

        RewardVideoAD rewardVideoAd;
        // The token constructor always needs a volume flag, so with a token and mutedConfig 0 the
        // volume is turned on. Every branch then gets the same server-side verification options
        // built from the reward callback user id and extra data.
        if (TextUtils.isEmpty(token)) {
            if (volumeOn == null) {
                rewardVideoAd = new RewardVideoAD(context, appId, listener);
            } else {
                rewardVideoAd = new RewardVideoAD(context, appId, listener, volumeOn);
            }
        } else {
            if(volumeOn != null){
                rewardVideoAd = new RewardVideoAD(context, appId, listener, volumeOn, token);
            }else {
                rewardVideoAd = new RewardVideoAD(context, appId, listener, true, token);
            }
        }
        //服务端验证
        rewardVideoAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(makeRewardCallbackUserid()).setCustomData(makeRewardCallbackExtraData()).build());
        return rewardVideoAd;
    }

    protected void applyPlacementRequestId(Map<String, Object> data) {
        // Null data, or a value under the key that is not a String, leaves the statistics bean's
        // placement request id unchanged.
        if(data != null) {
            Object value = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (value instanceof String) {
                this.mStatisticsAdBean.setPlacementRequestId((String) value);
            }
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        // Three fields come straight from the advertiser information and two from a nested JSON
        // string. The bean is filled in the finally block, so fields already copied into adInfo
        // are still applied when the nested parse fails. When there is no information, or the cast
        // fails, adInfo stays null and nothing is set.
        JSONObject adInfo = null;
        try{
            JSONObject advertisersInformation = (JSONObject) this.getAdvertisersInformation();
            if (advertisersInformation != null) {
                adInfo = new JSONObject();
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // The nested value is a JSON string parsed here, with a default supplied when the
                // key is absent. A parse error jumps to the catch block with the first three
                // fields already in adInfo.
                JSONObject appInfo = new JSONObject(advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }

            if (adInfo == null) {
                return;
            }
        }catch (Throwable e) {
            e.printStackTrace();
            LogUtils2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }finally {
            if (adInfo != null) {
                this.mStatisticsAdBean.setAdAppName(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppPackageName(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdDesc(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdTitle(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader loser) {
        super.biddingECPMWin(loser);
        // The SDK is told of a win or loss only for client-side bidding; in mode 1 these calls are
        // skipped here, and the notice URLs cover that mode.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            this.notifyBiddingWin();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The loss reason passed to the subclass depends only on whether the winning loader's
            // source type equals one fixed value. winnerPrice is the base class field.
            this.notifyBiddingLoss(winner.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                    winnerPrice);
        }
    }

    @Override
    protected void requestBidding() {
        // A bidPrice of 0 puts an empty string in place of the price token rather than "0". The
        // substituted URL is written back to winNoticeUrl, so a later call finds no token left to
        // replace.
        if(this.winNoticeUrl != null && property == PROPERTY_BIDDING && biddingMode == 1){
            this.winNoticeUrl = this.winNoticeUrl.replace(PRICE_MACRO,
                    (bidPrice == 0) ? "" : String.valueOf(bidPrice));
            // Both outcomes of the request only write a debug log; nothing in the loader depends
            // on the result.
            NetRequest.requestBuilder(AdCoreConfig.getContext()).url(this.winNoticeUrl).success((Response.Listener<String>) response -> logMessage(response)).fail(error -> logVolleyError(error)).build().request();
        }
    }

    private void logMessage(String response) {
        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private void logVolleyError(VolleyError error) {
        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected void reportSourceLoad() {
        // Reports the winning loader's hashed source type and winnerPrice with property 1, through
        // the loss notice.
        this.requestTrackingUrl(com.syvetor.base.utils.HashUtils.hashString(this.winnerLoader.getSource().getSourceType()), this.winnerPrice, 1);
    }

    /**
     * The property parameter shadows the field: the field this.property is used in the guard, and
     * the parameter fills the property token. With fallbackSource 0 the price token becomes empty.
     * The result replaces lossNoticeUrl, so only the first call fills the tokens.
     */
    protected void requestTrackingUrl(String sourceType, int fallbackSource, int property) {
        if(this.lossNoticeUrl != null && this.property == PROPERTY_BIDDING && biddingMode == 1){
            this.lossNoticeUrl = this.lossNoticeUrl.replace(PRICE_MACRO,
                    (fallbackSource == 0) ? "" : String.valueOf(fallbackSource)).replace(SOURCE_MACRO, sourceType)
                    .replace(PROPERTY_MACRO,
                            String.valueOf(property));
            LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + this.lossNoticeUrl);
            NetRequest.requestBuilder(AdCoreConfig.getContext()).url(this.lossNoticeUrl).success((Response.Listener<String>) response -> logTaggedMessage(response)).fail(error -> logTaggedVolleyError(error)).build().request();
        }
    }

    private void logTaggedMessage(String response) {
        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private void logTaggedVolleyError(VolleyError error) {
        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    protected void notifyShowFailed(int errorCode, String message) {
        // A listener implementing IAdListener2 gets the code and message wrapped in ErrorInfo; a
        // plain IAdListener gets only the no-argument callback, and a null listener is skipped.
        if(this.adListener != null) {
            if(this.adListener instanceof IAdListener2) {
                ((IAdListener2)this.adListener).onAdShowFailed(new ErrorInfo(errorCode, message));
            } else {
                this.adListener.onAdShowFailed();
            }
        }
    }
}
