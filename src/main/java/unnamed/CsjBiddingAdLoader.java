/*
 * Loads bidding ads from the Pangle (TTAdSdk) network and reports bid outcomes back to it. In
 * bidding mode, loadAfterInit sends the subclass's bidding token to a bidding client. The response
 * callback moves to the main thread, stores the returned ad markup, price and win/loss notice URL
 * lists via updateBiddingResult, or routes a missing or unparsable bid to handleLoadFailure.
 * onPrepareLoad then writes the price into the markup, and createAdSlot attaches that markup to
 * the SDK request. Win and loss notices, and the no-ad notice, are fired as one network request
 * per URL. Advertiser and request identifiers are copied into the shared statistics bean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses supply the bidding token and may set renderControlEnabled before createAdSlot runs;
 * failures in either bidding stage end in handleLoadFailure, which moves on to the next loader.
 */
public abstract class CsjBiddingAdLoader extends AdLoader {

    /**
     * Ad markup (adm) from the server-side bid response, written in applyResponse, rewritten with
     * the price in onPrepareLoad and passed to withBid in createAdSlot; it stays null outside
     * bidding mode.
     */
    protected String adMarkup;
    /**
     * When a subclass sets this, createAdSlot asks the SDK for render control; the default is off.
     */
    protected boolean renderControlEnabled = false;

    protected CsjBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * Runs before the base prepare step so the markup already holds the price when the load
     * proceeds; with price replacement enabled, adMarkup must be non-null here.
     */
    @Override
    protected void onPrepareLoad() {
        long startTime0 = System.currentTimeMillis();

        // Scales the raw bid down by 100000, for example a raw price of 150000 becomes 150000 /
        // 1000.0 = 150.0, then / 100.0 = 1.5, and that decimal text is what replaces the
        // placeholder.
        double price = rawBiddingPrice/1000.0/100.0;

        // When the configuration disables replacement, the markup is left as the server sent it
        // and only a log line records the skip.
        if(!AdConfigManager.getInstance().isBidPriceReplaceDisabled()){
            adMarkup = adMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(price));//替换竞价结果
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId()+StringDecoder.decode(new byte[]{}, new byte[]{})+price+StringDecoder.decode(new byte[]{}, new byte[]{})) ;
        }else{
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId()+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        super.onPrepareLoad();

        if((System.currentTimeMillis() - startTime0) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the SDK request for a single ad, sized to the app screen by default, with the reward
     * callback user id and extra data attached.
     */
    protected AdSlot createAdSlot(){
        long startTime = System.currentTimeMillis();

        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        // Image size is in pixels while the express view size is converted to dp, so both describe
        // the same screen area in the units the SDK expects.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight)) // 期望个性化模板广告view的size,单位dp
                .setUserID(makeRewardCallbackUserid()) //用户id
                .setMediaExtra(makeRewardCallbackExtraData()) //附加参数
                .setOrientation(1); //期望视频的播放方向

        // Prime parameters are applied before the bid and splash sizing so those later steps can
        // still adjust the builder.
        applyPrimeParams(builder);

        if(renderControlEnabled){
            // 支持渲染控制
            builder.supportRenderControl();
        }

        // Only a non-empty markup is attached, so non-bidding loads and bids that came back with
        // an empty adm request a normal ad.
        if(!TextUtils.isEmpty(adMarkup)){
            builder.withBid(adMarkup);
        }

        // Splash ads are resized to their container; if params or the container is null, the
        // screen size set above is kept.
        if(getAdSourceType() == AdSourceType.SPLASH){
            if(params != null) {
                final ViewGroup bannerContainer = params.getBannerContainer();
                if (bannerContainer != null) {
                    int width = bannerContainer.getWidth();
                    int height = bannerContainer.getHeight();
                    // A container that is not laid out yet reports 0 width or height, so in that
                    // case the screen size is set again instead, e.g. a 0x0 container yields the
                    // full screen size.
                    if (width > 0 && height > 0) {
                        builder.setImageAcceptedSize(width, height);
                        builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));// 期望模板广告view的size,单位dp
                    }else{
                        builder.setImageAcceptedSize(screenWidth, screenHeight);
                        builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight)); // 期望个性化模板广告view的size,单位dp
                    }
                }
            }
        }

        AdSlot adSlot = builder.build();

        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adSlot;
    }

    /**
     * Adds the prime placement id and load sequence from the inherited fields only when the
     * configuration enables it; otherwise the builder is unchanged and only the position id is
     * logged.
     */
    protected void applyPrimeParams(AdSlot.Builder builder) {
        long startTime = System.currentTimeMillis();

        if(AdConfigManager.getInstance().isCsjPrimeRitEnabled()) {
            LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+targetCSJPrimeId+StringDecoder.decode(new byte[]{}, new byte[]{})+randomCsjSeqId );
            builder.setPrimeRit(targetCSJPrimeId)
                    .setAdloadSeq(randomCsjSeqId);
        }else{
            LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a fresh TTAdNative from the SDK's global ad manager, bound to this loader's context.
     */
    protected TTAdNative createAdNative2() {
        long startTime = System.currentTimeMillis();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ttAdNative;
    }

    /**
     * Reports that this loader can calculate eCPM, so callers may rely on its bid price for
     * ranking.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * winNoticeUrls holds a JSON array of URL strings, as built by updateBiddingResult in
     * applyResponse; nothing is sent outside bidding mode or before a bid result exists.
     */
    @Override
    protected void sendBiddingWinNotices() {//上报竞胜通知
        long startTime = System.currentTimeMillis();

        if(winNoticeUrls != null && isBiddingMode()){
            List<String> nArray = JSON.parseArray(winNoticeUrls,String.class);
            if(nArray != null){
                // Each URL gets its own independent request; a failure of one does not stop the
                // others, and both outcomes are only logged.
                for (final String url :nArray) {
                    final NetRequest request = NetRequest.requestBuilder(AdCoreConfig.getApplication())
                            .url(url)
                            .success((Response.Listener<String>) response -> logWinNoticeSuccess(response))
                            .fail((Response.ErrorListener) error -> logWinNoticeError(error))
                            .build();

                    request.request();
                }
            }
        }
        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback of a win notice request; the response body is not inspected.
     */
    private void logWinNoticeSuccess(String response) {
        long startTime = System.currentTimeMillis();

        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure callback of a win notice request; the error is not retried or rethrown.
     */
    private void logWinNoticeError(VolleyError error) {
        long startTime = System.currentTimeMillis();

        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Also called from handleLoadFailure, so a failed load reports loss with whatever winner and
     * price are known at that point.
     */
    @Override
    protected void sendBiddingLossNotices() {//上报竞败通知
        long startTime = System.currentTimeMillis();

        if(lossNoticeUrls != null && isBiddingMode()){
            // Stays empty when no winning loader is known or its source type matches none of the
            // six branches, so the name placeholder in each URL is then replaced with an empty
            // string.
            String winSspName = "";
            if(this.winningLoader != null) {
                String adSourceType = this.winningLoader.getSource().getSourceType();
                if (adSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winSspName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winSspName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winSspName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winSspName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winSspName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winSspName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            // Loss URLs use the same JSON array format as the win URLs.
            List<String> nArray = JSON.parseArray(lossNoticeUrls,String.class);
            if(nArray != null){
                for (String urlOri :nArray) {
                    String url;
                    // Three placeholders are filled in a fixed order: the first with a fixed
                    // value, the second with the winning price and the third with the winning
                    // network name.
                    url = urlOri.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),String.valueOf(winningPrice))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),winSspName);

                    LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(winningPrice) + StringDecoder.decode(new byte[]{}, new byte[]{}) + winSspName);

                    final NetRequest request = NetRequest.requestBuilder(AdCoreConfig.getApplication())
                            .url(url)
                            .success((Response.Listener<String>) response -> logLossNoticeSuccess(response))
                            .fail((Response.ErrorListener) error -> logLossNoticeError(error))
                            .build();

                    request.request();
                }
            }
        }

        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback of a loss notice request; only logs.
     */
    private void logLossNoticeSuccess(String response) {
        long startTime = System.currentTimeMillis();

        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure callback of a loss notice request; only logs.
     */
    private void logLossNoticeError(VolleyError error) {
        long startTime = System.currentTimeMillis();

        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles a bid that was won on the server but loaded no ad: the base handling runs first,
     * then every loss URL is sent with only its first placeholder replaced, not the price or
     * winner.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD(){
        long startTime = System.currentTimeMillis();

        super.biddingS2sHadLoadGetNoAD();

        List<String> nArray = JSON.parseArray(lossNoticeUrls,String.class);
        if(nArray != null){
            for (String urlOri :nArray) {
                String url = urlOri.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                final NetRequest request = NetRequest.requestBuilder(AdCoreConfig.getApplication())
                        .url(url)
                        .success((Response.Listener<String>) response -> logNoticeSuccess(response))
                        .fail((Response.ErrorListener) error -> logNoticeError(error))
                        .build();
                request.request();
            }
        }

        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback of the no-ad notice request; only logs.
     */
    private void logNoticeSuccess(String response) {
        long startTime = System.currentTimeMillis();

        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure callback of the no-ad notice request; only logs.
     */
    private void logNoticeError(VolleyError error) {
        long startTime = System.currentTimeMillis();

        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point once the SDK is ready; outside bidding mode it goes straight to startLoad
     * without any server-side bid.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

        if(isBiddingMode()){
            // An empty token fails immediately with code 504 and no network call, which also leads
            // to loss notices through handleLoadFailure.
            if(TextUtils.isEmpty(getBiddingToken2())){
                postLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if((System.currentTimeMillis() - startTime) > 1691034860705L) {
                    System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The callback may run off the main thread, so its results are posted to the main
            // thread before any loader state is touched.
            BiddingClient.getInstance().requestBidding(getBiddingToken2(), sceneAdId, positionId, new NetCallback(){
                @Override
                public void onSuccess(Object result) {
                    long startTime = System.currentTimeMillis();
                    handleResponse((CSJS2SBiddingBean.Resp) result);

                    if((System.currentTimeMillis() - startTime) > 1691034860705L) {
                        System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Defers all state changes to the main thread so they run in order with the
                // loader's timeout handling.
                public void handleResponse(final CSJS2SBiddingBean.Resp result) {
                    long startTime = System.currentTimeMillis();
                    MainThreadPoster.postToMainThread(() -> applyResponse(result));

                    if((System.currentTimeMillis() - startTime) > 1691034860704L) {
                        System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Runs on the main thread; a response arriving after the loader has timed out is
                // dropped without success or failure handling.
                private void applyResponse(CSJS2SBiddingBean.Resp result) {
                    long startTime = System.currentTimeMillis();

                    if(isTimeOut) {
                        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
                            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }

                    // The markup is stored even when empty, so a later createAdSlot simply omits
                    // withBid.
                    adMarkup = result.getAdm();

                    if(!TextUtils.isEmpty(adMarkup)){
                        try{
                            // The price goes through its string form before parsing; any exception
                            // from parsing or from updateBiddingResult falls through to the
                            // failure path below instead of escaping.
                            Double price = Double.parseDouble(String.valueOf(result.getPrice()));
                            ProtocolStringList winNoticeUrlList_2 = result.getWinNoticeUrlList_2();
                            ProtocolStringList lossNoticeUrlList_2 = result.getLossNoticeUrlList_2();
                            final long startTime2 = System.currentTimeMillis();
                            // Win and loss URL lists are stored as JSON array strings, the format
                            // that the notice senders parse back with JSON.parseArray.
                            updateBiddingResult(adMarkup,price, JSON.toJSONString(winNoticeUrlList_2),JSON.toJSONString(lossNoticeUrlList_2));
                            if((System.currentTimeMillis() - startTime2) > 1691034860705L) {
                                System.out.println((System.currentTimeMillis() - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            if((System.currentTimeMillis() - startTime) > 1691034860705L) {
                                System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }catch (Exception e){
                            // 解析失败时按加载失败处理
                        }
                    }

                    // Reached when the markup is empty or the bid could not be applied; the
                    // server's status code and description become the failure reason, with a fixed
                    // text used when the description is empty.
                    final String code = String.valueOf(result.getStatusCode());
                    final String desc = result.getDesc();
                    {
                        long startTime2 = System.currentTimeMillis();
                        postLoadFailure(code,TextUtils.isEmpty(desc) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : desc);
                        if((System.currentTimeMillis() - startTime2) > 1691034860705L) {
                            System.out.println((System.currentTimeMillis() - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    if((System.currentTimeMillis() - startTime) > 1691034860705L) {
                        System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Network-level failure of the bid request, reported with the same 504 code as a
                // missing token.
                @Override
                public void onFail(String errorMessage) {
                    long startTime = System.currentTimeMillis();

                    {
                        long startTime2 = System.currentTimeMillis();
                        postLoadFailure(String.valueOf(504), errorMessage);
                        if((System.currentTimeMillis() - startTime2) > 1691034860705L) {
                            System.out.println((System.currentTimeMillis() - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    if((System.currentTimeMillis() - startTime) > 1691034860704L) {
                        System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }else {
            startLoad();
        }

        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every failure is posted to the main thread, so handleLoadFailure runs in order with
     * applyResponse whatever thread reports it.
     */
    private void postLoadFailure(final String code,final String desc) {
        long startTime = System.currentTimeMillis();

        MainThreadPoster.postToMainThread(() -> handleLoadFailure(code,desc));

        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignored after a timeout, since the timeout has already moved the load on; otherwise it tries
     * the next loader, records the failure statistic and then sends loss notices.
     */
    private void handleLoadFailure(String code, String desc) {
        long startTime = System.currentTimeMillis();

        if(isTimeOut) {
            if((System.currentTimeMillis() - startTime) > 1691034860705L) {
                System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        loadNext();
        // The statistic combines code and description with a fixed separator, for example code 504
        // and the client's error message.
        loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+desc);
        sendBiddingLossNotices();

        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies two identifiers from SDK-provided data into the statistics bean; values that are
     * missing or not strings are only logged and leave the bean unchanged.
     */
    protected void recordRequestIds(Map<String, Object> data) {
        long startTime = System.currentTimeMillis();

        if(null != data) {
            Object requestId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object sesstionId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

            LogUtils2.debug(AD_LOG_TAG+StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+requestId);
            LogUtils2.debug(AD_LOG_TAG+StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sesstionId );

            if(requestId instanceof String){
                mStatisticsAdBean.setPlacementRequestId((String)requestId);
            }

            if(sesstionId instanceof String){
                mStatisticsAdBean.setCsjRequestId((String) sesstionId);
            }
        }
        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pulls advertiser details out of the SDK's ad information: a nested JSON string under one key
     * is parsed, two outer fields are copied into it, and five of its fields go into the
     * statistics bean.
     */
    @Override
    protected void setAdvertisersEvent() {
        long statTime = System.currentTimeMillis();

        JSONObject adDataPackage = null;
        try {
            // The cast fails unless the information is an org.json JSONObject; that failure, like
            // a bad nested JSON string, lands in the catch below.
            JSONObject adAdvertisersInfo = (JSONObject) getAdvertisersInformation();

            if(adAdvertisersInfo != null && adAdvertisersInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                adDataPackage = new JSONObject(adAdvertisersInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                adDataPackage.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adAdvertisersInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                adDataPackage.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adAdvertisersInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            {
                LogUtils2.error(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(getReflectionTarget() != null) {
                    mStatisticsAdBean.setAdReflectionAbnormalClassName(getReflectionTarget().getClass().getName());
                }
            }
        } finally {
            // Runs even after an error, so a package that was parsed but failed while copying the
            // outer fields still fills the bean with the fields it has; missing fields become
            // null.
            if(adDataPackage != null) {
                mStatisticsAdBean.setAdAppName(adDataPackage.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(adDataPackage.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(adDataPackage.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(adDataPackage.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(adDataPackage.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }

            if((System.currentTimeMillis() - statTime) > 1691034860705L) {
                System.out.println((System.currentTimeMillis() - statTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns null unless a subclass overrides it, in which case setAdvertisersEvent records no
     * abnormal class name on failure.
     */
    protected Object getReflectionTarget(){
        long startTime = System.currentTimeMillis();

        if((System.currentTimeMillis() - startTime) > 1691034860705L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Token sent to the bidding client; an empty value fails the load at once with code 504.
     */
    protected abstract String getBiddingToken2();
}
