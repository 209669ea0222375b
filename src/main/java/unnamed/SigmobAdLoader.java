/*
 * Loads ads through the base AdLoader, choosing between a server-side bidding request and the
 * plain load path. In bidding mode, loadAfterInit sends the app id, position id and an SDK token
 * to AdRequestClient. The callback hops to the main thread, drops any result once isTimeOut is
 * set, and turns the first bid of the first item into onBiddingSuccess, or into a failure that
 * moves on to the next loader. reportWin and reportLoss fill placeholders in the notice URLs,
 * encrypt the price with the source's app key, and fire a request whose outcome is only logged.
 * Each method except the constructor times itself and prints the elapsed milliseconds only when
 * they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

public abstract class SigmobAdLoader extends AdLoader {

    /**
     * Token searched for in both winNoticeUrl and lossNoticeUrl and replaced by the encrypted
     * price; all three placeholders are decoded once, when the class loads.
     */
    private static final String pricePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Replaced only in the loss URL, by the loss reason code, which is either 2 or 2000.
     */
    private static final String timeoutPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Replaced in the loss URL by the numeric code of the winning source; it is also concatenated
     * into the loss log line.
     */
    private static final String sourceTypePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    public SigmobAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        // Passes everything to AdLoader unchanged. positionId, isTimeOut, winNoticeUrl,
        // lossNoticeUrl, lossNoticePrice, winnerAdLoader and sceneAdId are used below but are not
        // declared in this class.
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }
    
    /**
     * Asks WindAds.sharedAds() for a token at request time, so each bidding request carries the
     * result of a fresh call; the timing wraps only that call.
     */
    private String getSdkToken(){
        long currentTimeMillis = System.currentTimeMillis();
        String string2 = WindAds.sharedAds().getSDKToken();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // Nothing is printed unless the elapsed milliseconds exceed this constant; the same check
        // closes every method below.
        if (currentTimeMillis2 > 1691034859855L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string2;
    }
    
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Outside bidding mode, only loadNormally runs and none of the callback code below is
        // reached.
        if (isBiddingMode()) {
            // The request is asynchronous, so loadAfterInit returns right after sending it and the
            // timing at its end covers only the dispatch. The cast requires getSource() to return
            // a SigmobSource, otherwise a ClassCastException is thrown here.
            AdRequestClient.getInstance().requestAd(
                    ((SigmobSource) getSource()).getAppId(),
                    positionId,
                    getSdkToken(),
                    new NetCallback() {
                        
                        // NetCallback hands over an Object, so the request client must deliver an
                        // AdResponse or the cast in onSuccess fails.
                        @Override
                        public void onSuccess(Object response) {
                            long currentTimeMillis = System.currentTimeMillis();
                            dispatchResponse((AdResponse)response);
                            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTimeMillis2 > 1691034859855L) {
                                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Posts the handling to the main thread, so onBiddingSuccess and the base
                        // loader's callbacks run there whatever thread the network callback used.
                        public void dispatchResponse(AdResponse adResponse) {
                            long currentTimeMillis = System.currentTimeMillis();
                            MainThreadPoster.postToMainThread(() -> handleAdResponse(adResponse));
                            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTimeMillis2 > 1691034859855L) {
                                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        private void handleAdResponse(AdResponse adResponse) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // Once the loader has timed out, a late response is discarded without
                            // reporting success or failure, so it cannot revive a loader that was
                            // already given up.
                            if (isTimeOut) {
                                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                                if (currentTimeMillis2 > 1691034859855L) {
                                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }
                            String str = adResponse.requestId;
                            List<AdResponse.AdItem> list = adResponse.items;
                            // Only the first item and its first bid are read. For example, with
                            // items [A, B] where A has no bids, this goes to the error path even
                            // if B has bids.
                            if (!(list == null || list.isEmpty())) {
                                AdResponse.AdItem adInfo = list.get(0);
                                List<AdResponse.AdItem.Bid> list2 = adInfo.bids;
                                if (!(list2 == null || list2.isEmpty())) {
                                    AdResponse.AdItem.Bid bid = list2.get(0);
                                    String str2 = bid.price;
                                    String str3 = bid.winUrl;
                                    String str4 = bid.lossUrl;
                                    // An empty or null price skips the success branch and falls
                                    // through to dispatchError.
                                    if (!TextUtils.isEmpty(str2)) {
                                        try {
                                            // The price string is parsed as a double, for example
                                            // "12.5" becomes 12.5, and is passed with the request
                                            // id and the win and loss URLs. A parse failure, or
                                            // any exception thrown by onBiddingSuccess itself, is
                                            // caught and leads to the error path.
                                            onBiddingSuccess(str, Double.parseDouble(str2), str3, str4);
                                            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                                            if (currentTimeMillis3 > 1691034859855L) {
                                                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            // Returning here is what keeps a successful bid from
                                            // also reaching dispatchError below.
                                            return;
                                        } catch (Exception ignored) {
                                            // an unparsable price is treated as a failed response
                                        }
                                    }
                                }
                            }
                            // Every failure case ends here with the response's errorCode: no
                            // items, no bids, an empty price or an exception. This posts a second
                            // hop to the main thread.
                            dispatchError(adResponse.errorCode, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTimeMillis4 > 1691034859855L) {
                                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Shared by handleAdResponse, which already runs on the main thread, and
                        // by onFail, which runs on the callback's thread; both reach handleError
                        // through a main-thread post.
                        private void dispatchError(String str, String str2) {
                            long currentTimeMillis = System.currentTimeMillis();
                            MainThreadPoster.postToMainThread(() -> handleError(str, str2));
                            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTimeMillis2 > 1691034859855L) {
                                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        private void handleError(String str, String str2) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // The same timeout guard as on the success path. A timed-out loader
                            // neither advances the chain nor records a failure.
                            if (isTimeOut) {
                                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                                if (currentTimeMillis2 > 1691034859855L) {
                                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }
                            // Moves to the next loader first, then records the failure as the code
                            // and message joined by a decoded separator. Last comes reportLoss,
                            // which sends a notice only when a loss URL is set and bidding mode is
                            // on.
                            loadNext();
                            loadFailStat(str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                            reportLoss();
                            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTimeMillis3 > 1691034859855L) {
                                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // A transport failure carries no server code, so the string "504" is used
                        // as the error code and the callback's message becomes the detail.
                        @Override
                        public void onFail(String message) {
                            long currentTimeMillis = System.currentTimeMillis();
                            dispatchError(String.valueOf(504), message);
                            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTimeMillis2 > 1691034859855L) {
                                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
            );
        } else {
            loadNormally();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034859855L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The win notice is sent only when the base class holds a win URL and the loader is in bidding
     * mode.
     */
    @Override
    protected void reportWin() {
        long currentTimeMillis = System.currentTimeMillis();
        if (winNoticeUrl != null && isBiddingMode()) {
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Scales the eCPM by 100 through BigDecimal.valueOf, which uses the double's string
            // form. For example, 12.5 becomes 1250.0, which becomes "1250.0".
            String valueOf = BigDecimal.valueOf(getEcpmByProperty() * 100.0).toString();
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOf);
            // The plain price text is encrypted with the app key of the SigmobSource.
            // String.replace then swaps every occurrence of the placeholder, and the field itself
            // is overwritten with the filled URL.
            String encrypt = AesUtils.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), valueOf);
            winNoticeUrl = winNoticeUrl.replace(pricePlaceholder, encrypt);
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + winNoticeUrl);
            // A fire-and-forget request through NetRequest with the application context. Neither
            // outcome changes any loader state; both are only logged.
            NetRequest.requestBuilder(AdCoreConfig.getContext()).url(winNoticeUrl)
                    .success((Response.Listener<String>) response -> onWinNoticeResponse(response))
                    .fail((Response.ErrorListener) error -> onWinNoticeError(error))
                    .build().request();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034859855L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response body is ignored; only a fixed debug line is written.
     */
    private void onWinNoticeResponse(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034859855L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Volley error object is ignored; only a fixed debug line is written.
     */
    private void onWinNoticeError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034859855L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gated the same way as reportWin. It is also reached from handleError after a failed bid.
     */
    @Override
    protected void reportLoss() {
        long currentTimeMillis = System.currentTimeMillis();
        if (lossNoticeUrl != null && isBiddingMode()) {
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The parent group may be null, and then only this loader's own isTimeOut decides
            // between the two reason codes.
            AdLoaderStratifyGroup parentAdLoaderStratifyGroup = getParentAdLoaderStratifyGroup();
            // 2000 when the group or this loader timed out, otherwise 2
            int lossReason = (parentAdLoaderStratifyGroup == null || !parentAdLoaderStratifyGroup.isGroupTimeOut()) && !isTimeOut ? 2 : 2000;
            // 10001 is kept when there is no winner or when the winner's source type matches none
            // of the six cases.
            int sourceType = 10001;
            if (winnerAdLoader != null) {
                String sourceType2 = winnerAdLoader.getSource().getSourceType();
                int sourceIndex = -1;
                // Matches on hashCode, then confirms with equals, so a hash match alone is not
                // enough and a collision leaves the index at -1. The second switch turns each
                // index into a code: 0→2, 1→3, 2→5, 3→4, 4→6 and 5→1. For example, a type matching
                // the 70423 case gives index 1 and code 3.
                switch (sourceType2.hashCode()) {
                    case -1818601297:
                        if (sourceType2.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 5;
                            break;
                        }
                        break;
                    case -660666483:
                        if (sourceType2.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 4;
                            break;
                        }
                        break;
                    case 67034:
                        if (sourceType2.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 0;
                            break;
                        }
                        break;
                    case 70423:
                        if (sourceType2.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 1;
                            break;
                        }
                        break;
                    case 93498907:
                        if (sourceType2.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 2;
                            break;
                        }
                        break;
                    case 1202078029:
                        if (sourceType2.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 3;
                            break;
                        }
                        break;
                }
                switch (sourceIndex) {
                    case 0:
                        sourceType = 2;
                        break;
                    case 1:
                        sourceType = 3;
                        break;
                    case 2:
                        sourceType = 5;
                        break;
                    case 3:
                        sourceType = 4;
                        break;
                    case 4:
                        sourceType = 6;
                        break;
                    case 5:
                        sourceType = 1;
                        break;
                }
            }
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTypePlaceholder + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType);
            // The loss price is taken as the base class's int and sent as its plain decimal text,
            // for example 800 becomes "800", before encryption.
            int ecpmToInt = lossNoticePrice;
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmToInt);
            String encrypt = AesUtils.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(ecpmToInt));
            // Fills the three placeholders in one chain: the encrypted price, the reason (2 or
            // 2000) and the source code. For example, a timeout with a winner of code 3 inserts
            // "2000" and "3". The field keeps the filled URL.
            lossNoticeUrl = lossNoticeUrl.replace(pricePlaceholder, encrypt).replace(timeoutPlaceholder, String.valueOf(lossReason)).replace(sourceTypePlaceholder, String.valueOf(sourceType));
            LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
            // Sent and handled like the win notice: only logged, with no retry and no state
            // change.
            NetRequest.requestBuilder(AdCoreConfig.getContext()).url(lossNoticeUrl)
                    .success((Response.Listener<String>) response -> onLossNoticeResponse(response))
                    .fail((Response.ErrorListener) error -> onLossNoticeError(error))
                    .build().request();
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1691034859855L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The loss notice response body is ignored; only a debug line under the suffixed tag is
     * written.
     */
    private void onLossNoticeResponse(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034859855L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The loss notice error is only logged; reportLoss has already finished by the time it
     * arrives.
     */
    private void onLossNoticeError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034859855L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * eCPM calculation is reported as supported exactly when the loader is in bidding mode, the
     * same flag that gates both notices.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isBiddingMode = isBiddingMode();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034859855L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isBiddingMode;
    }
}
