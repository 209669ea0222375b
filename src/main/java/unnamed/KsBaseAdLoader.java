/*
 * Loads ads from the Kuaishou SDK for one position, either directly or through server-to-server
 * bidding. In bidding mode loadAfterInit gets a bid token from the SDK and sends it through
 * KuaiShouBidClient. On a usable bid it writes the first bid's eCPM into its win notice URL, keeps
 * the rebuilt response as JSON in bidResponse and hands the price and notice URLs to applyBid;
 * createSceneBuilder later attaches that JSON to the scene. Failures are posted to the main
 * thread, where the loader moves to the next source, records the failure and sends a loss notice.
 * Win and loss notices fill tokens in the stored URL templates and fire an HTTP request whose
 * result is only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsBaseAdLoader extends BiddingAdLoader {

    /**
     * Values written into the loss notice URL: 1 when the winning source's type matches the first
     * decoded id, 2 for every other winner.
     */
    private static final int SOURCE_TYPE_FIRST = 1;
    private static final int SOURCE_TYPE_SECOND = 2;
    /**
     * JSON of the bid response after the win notice URL rewrite; null or empty until a bid
     * succeeds, and only then added to the scene by createSceneBuilder.
     */
    protected String bidResponse;

    public KsBaseAdLoader(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem mPositionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String adSourceId) {
        super(context, adsource, mPositionConfigItem, adListener, adWorkerParams, adSourceId);
    }

    @Override
    protected void loadAfterInit() {
        // Outside bidding mode no token or bid request is made and the subclass path
        // loadWithoutBidding runs instead.
        if (isBiddingMode()) {
            String biddingToken = fetchBidToken();
            // A null token, which fetchBidToken returns when the SDK's load manager is missing,
            // ends the load as failure code 504 before any network call.
            if (TextUtils.isEmpty(biddingToken)) {
                postLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            KuaiShouBidClient.getInstance().requestBid(biddingToken, positionId, new com.telmeno.core.base.net.NetCallback<KuaiShouS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(KuaiShouS2SBiddingBean.Resp resp) {
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = resp.getKsOriginResponse();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();
                    // Only the first entry of the bid list is used; an empty list falls through to
                    // the failure report below.
                    if (!adBidsList.isEmpty() && !TextUtils.isEmpty(String.valueOf(adBidsList.get(0).getBidEcpm()))) {
                        KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                        String winNoticeUrl = adBids.getWinNoticeUrl();
                        long bidEcpm = adBids.getEcpm();
                        if (!TextUtils.isEmpty(winNoticeUrl)) {
                            // The decoded token in the win notice URL is replaced by the raw eCPM,
                            // so the stored bid already carries its price.
                            winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidEcpm));
                        }

                        try {
                            // Rebuilds the response with the rewritten first bid so the JSON kept
                            // in bidResponse matches the URL passed to applyBid.
                            KuaiShouS2SBiddingBean.KsOriginResponse noticeResponse = ksOriginResponse.toBuilder()
                                    .setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(bidEcpm).setWinNoticeUrl(winNoticeUrl).build())
                                    .build();
                            bidResponse = JsonFormat.printToString(noticeResponse);
                            // The raw eCPM is divided by 100, so a bid of 1500 is passed to
                            // applyBid as 15.0.
                            Double ecpm = (adBids.getEcpm() / 100d);
                            applyBid(bidResponse, ecpm, winNoticeUrl, adBids.getLossNoticeUrl());
                            // Returning here skips the failure report; any exception in the
                            // rebuild or JSON printing falls through to it instead.
                            return;
                        } catch (Exception e) {
                            // reported as a failed load below
                        }
                    }
                    String kuaiShouErrorCode = String.valueOf(504);
                    // A result of 1 with no usable bid keeps code 504; any other result, such as
                    // 40003, becomes the reported code "40003".
                    if (ksOriginResponse.getResult() != 1) {
                        kuaiShouErrorCode = String.valueOf(ksOriginResponse.getResult());
                    }
                    // The response's error message is appended after a decoded separator only when
                    // it is non-empty.
                    String errorSb = StringDecoder.decode(new byte[]{}, new byte[]{}) + (!TextUtils.isEmpty(ksOriginResponse.getErrorMsg()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) + ksOriginResponse.getErrorMsg() : "");
                    postLoadFailure(kuaiShouErrorCode, errorSb);

                }

                @Override
                public void onFail(String errorMsg) {
                    postLoadFailure(String.valueOf(504), errorMsg);
                }
            });
        } else {
            loadWithoutBidding();
        }
    }

    protected void runIfSdkReady(Runnable runnable) {
        // Without a load manager the runnable is dropped: the loader moves to the next source and
        // records a failure instead.
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }

    }

    @Override
    protected void sendWinNotice() {
        // Nothing is sent while no win notice template is stored.
        if (winNoticeUrlTemplate != null) {
            LogUtils2.info(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmByProperty());

            // Two decoded tokens are replaced, one with the eCPM from getEcpmByProperty and one
            // with sourceIndex.
            String winNoticeUrl = winNoticeUrlTemplate.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpmByProperty()))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(sourceIndex));

            LogUtils2.info(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + winNoticeUrl);

            // The notice is fire-and-forget; success and failure only reach the log callbacks
            // below and change no state.
            NetRequest.requestBuilder(AdCoreConfig.getContext()).url(winNoticeUrl)
                    .success((com.android.volley.Response.Listener<String>) s -> onWinNoticeResponse(s))
                    .fail((com.android.volley.Response.ErrorListener) volleyError -> onWinNoticeError(volleyError))
                    .build().request();
        }
    }

    private void onWinNoticeResponse(String response) {
        LogUtils2.info(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    private void onWinNoticeError(VolleyError volleyError) {
        LogUtils2.info(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void sendLossNotice() {
        if (lossNoticeUrlTemplate != null) {
            // Reads the winner's source type to describe it in the loss notice.
            String sourceId = winnerLoader.getSource().getSourceType();

            int sourceType = sourceId.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? SOURCE_TYPE_FIRST : SOURCE_TYPE_SECOND;
            String adTypeId = StringDecoder.decode(new byte[]{}, new byte[]{});
            // adTypeId keeps its initial decoded value for a type 1 winner and is only chosen by
            // source type for type 2.
            if (sourceType == SOURCE_TYPE_SECOND) {
                if (sourceId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adTypeId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adTypeId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adTypeId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    adTypeId = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            // Three decoded tokens are replaced with lossPrice, the source type number and
            // adTypeId in that order.
            String lossNoticeUrl = lossNoticeUrlTemplate.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(lossPrice))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(sourceType))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), adTypeId);

            LogUtils2.info(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrlTemplate);
            LogUtils2.info(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);

            NetRequest.requestBuilder(AdCoreConfig.getContext()).url(lossNoticeUrl)
                    .success((com.android.volley.Response.Listener<String>) s -> onLossNoticeResponse(s))
                    .fail((com.android.volley.Response.ErrorListener) volleyError -> onLossNoticeError(volleyError))
                    .build().request();
        }
    }

    private void onLossNoticeResponse(String s) {
        LogUtils2.info(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onLossNoticeError(VolleyError volleyError) {
        LogUtils2.info(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return isBiddingMode();//KS  设置为只支持竞价模式，不参与预估
    }

    /**
     * Whatever thread the bid callback arrives on, failure handling is moved onto the main thread.
     */
    private void postLoadFailure(String errorCode, String errorMsg) {
        MainThreadPoster.postToMainThread(() -> handleLoadFailure(errorCode, errorMsg));
    }

    private void handleLoadFailure(String errorCode, String errorDesc) {
        // After a timeout a late failure is ignored so it does not advance the loader chain or
        // send a second report.
        if (isTimeOut) {
            return;
        }
        // Order matters: the next source starts first, then the failure is recorded with code and
        // description joined by a decoded separator, then the loss notice is sent.
        loadNext();
        loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorDesc);
        sendLossNotice();
    }

    protected KsScene.Builder createSceneBuilder() {
        // positionId must parse as a long, or Long.parseLong throws NumberFormatException here.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> info = new HashMap<>();
        // Reward callback data goes in under two decoded keys: the user id and the extra data
        // built by the base class.
        info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(info);
        // When the bid token is first fetched bidResponse is usually still unset, so the scene
        // built for the token carries no bid response, while scenes built after a successful bid
        // do.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    private String fetchBidToken() {
        // Returns null instead of throwing when the SDK has no load manager, which loadAfterInit
        // treats as a failed load.
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        return KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        // The cast can fail when the base class returns something else; the error is logged and no
        // statistics are set.
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            // With an app name, app name, developer and package are recorded; otherwise only the
            // product name stands in as the app name.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            // The description is recorded in both branches whenever adBaseInfo is present.
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }

    /**
     * Copies the request id found under a decoded key into the statistics bean; a null map or
     * missing key leaves it unchanged.
     */
    protected void applyPlacementRequestId(Map<String, Object> map) {
        if (map != null) {
            Object requestId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (requestId != null) {
                mStatisticsAdBean.setPlacementRequestId(requestId.toString());
            }
        }

    }
}
