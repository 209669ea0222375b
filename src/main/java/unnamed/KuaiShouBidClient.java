/*
 * Singleton client for server-to-server bidding that exchanges protobuf messages. requestBid
 * builds a Req carrying the encoded SDK token and one ad impression for a position id, then POSTs
 * it through ProtoRequest. The reply is parsed into a Resp and passed to deliverBid, which logs it
 * and hands it to the caller's callback. A failure reaches deliverError, which passes on only the
 * error's message.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.encode.EncodeUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

public class KuaiShouBidClient extends BaseNetController {

    /**
     * The holder class is loaded on the first call, so the instance is created lazily and only
     * once.
     */
    public static KuaiShouBidClient getInstance() {
        long startTime = System.currentTimeMillis();
        KuaiShouBidClient kuaiShouBidClient = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return kuaiShouBidClient;
    }

    private static class SingletonHolder {
        private static final KuaiShouBidClient INSTANCE = new KuaiShouBidClient();
    }

    /**
     * Needs the application from AdCoreConfig at first use, like the other singleton clients built
     * on BaseNetController.
     */
    protected KuaiShouBidClient() {
        super(AdCoreConfig.getApplication());
    }

    @Override
    protected String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String url = NetUrlUtils.getHost();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    @Override
    protected String getApiPath() {
        long startTime = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * posId must be decimal text that fits in a long. "123" becomes 123L, while null or "abc"
     * makes Long.parseLong throw NumberFormatException here, before any request is sent. The token
     * goes through EncodeUtils.encode before it is set. The URL is built directly from the host
     * and two fixed segments, not through getApiPath. Resp's default instance tells ProtoRequest
     * which message type to parse the reply into. The call returns right away, and the callback
     * runs later.
     */
    public final void requestBid(String token, String posId, final NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        ProtoRequest.newBuilder(context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance()).setRequestMessage(KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(EncodeUtils.encode(token)).addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build()).build()).setUrl(NetUrlUtils.buildUrl(NetUrlUtils.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))).setMethod(Request.Method.POST).setSuccessListener(new Response.Listener<KuaiShouS2SBiddingBean.Resp>() {
            public void onResponse(KuaiShouS2SBiddingBean.Resp resp) {
                KuaiShouBidClient.deliverBid(callback, resp);
            }
        }).setErrorListener(new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                KuaiShouBidClient.deliverError(callback, volleyError);
            }
        }).buildRequest().execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prints the whole reply as JSON text before the callback runs, so every successful bid pays
     * for that conversion even when logging is off.
     */
    private static void deliverBid(NetCallback callback, KuaiShouS2SBiddingBean.Resp resp) {
        long startTime = System.currentTimeMillis();
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        callback.onSuccess(resp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes on only the message, so the callback loses the error's type and any response details,
     * and may get null for an error without a message.
     */
    private static void deliverError(NetCallback callback, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        callback.onFail(volleyError.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
