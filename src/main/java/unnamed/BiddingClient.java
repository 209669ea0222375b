/*
 * Sends one protobuf POST carrying the SDK token, the scene ad id and the position id, and hands
 * either the decoded response or the error text to the caller's NetCallback. One shared instance
 * is made lazily.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

/**
 * The CSJ (Pangle) server-side bid: the app's server bids with the SDK's bidding token for one code id and answers
 * the winning ad's markup, price and notice URLs.
 */
public final class BiddingClient extends BaseNetController {
    /**
     * NetUrlUtils.buildUrl joins it with PATH under the configured host to form the endpoint.
     */
    private static final String API_PATH = "ad-service";
    private static final String PATH = "csj/bidding";

    public static BiddingClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * This holder class is loaded on the first getInstance call, so the instance, and the
     * application it takes, are created then and not when BiddingClient loads.
     */
    private static class InstanceHolder {
        private static final BiddingClient INSTANCE = new BiddingClient();
    }

    private BiddingClient() {
        super(AdCoreConfig.getApplication());
    }

    public void requestBidding(String token, String sceneAdId, String positionId,
                               NetCallback<CSJS2SBiddingBean.Resp> callback) {
        // Volley calls one of the two listeners. The failure listener forwards only the error's
        // message, which can be null.
        ProtoRequest.newBuilder(context, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(token)
                        .setSceneAdId(sceneAdId)
                        .setPositionId(positionId)
                        .build())
                .setUrl(NetUrlUtils.buildUrl(NetUrlUtils.getHost(), API_PATH, PATH))
                .setMethod(Request.Method.POST)
                .setSuccessListener((Response.Listener<CSJS2SBiddingBean.Resp>) callback::onSuccess)
                .setErrorListener(error -> callback.onFail(error.getMessage()))
                .buildRequest()
                .execute();
    }
}
