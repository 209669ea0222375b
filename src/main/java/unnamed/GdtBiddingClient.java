/*
 * Builds a protobuf bid request from app and device state, posts it, and hands either the parsed
 * protobuf response or the error message to a NetCallback. requestBid maps the current network
 * type to a numeric connection code and assembles Ext, App, Imp and Device messages. It wraps them
 * in one Req and sends it through a ProtoRequest built on the context inherited from
 * BaseNetController. Volley then calls onBidSuccess or onBidError, which forward the result to the
 * caller's listener. One shared instance is created lazily by a holder class.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

/**
 * @Description 单例（内部类）
 */
public final class GdtBiddingClient extends BaseNetController {

    /**
     * Reading InstanceHolder.INSTANCE triggers the holder's class initialization on the first
     * call, and the JVM runs that initializer once, so every caller gets the same client without
     * explicit locking.
     */
    public static GdtBiddingClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        GdtBiddingClient instance = InstanceHolder.INSTANCE;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860735L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private static class InstanceHolder {
        private static final GdtBiddingClient INSTANCE = new GdtBiddingClient();
    }

    /**
     * Private, so instances only come from the holder; the application is taken from AdCoreConfig,
     * so AdCoreConfig must already hold it before the first getInstance call.
     */
    private GdtBiddingClient() {
        super(AdCoreConfig.getApplication());
    }

    /**
     * 请求竞价
     * @param appId 应用ID
     * @param tagId 代码位ID
     * @param buyerId 买手ID
     * @param listener 回调
     */
    public final void requestBid(String appId, String tagId, String buyerId, NetCallback<GDTS2SBiddingBean.Resp> listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Any network type not listed below, such as 5G or unknown, keeps code 0; for example,
        // wifi yields 2 and 4G yields 6.
        int connectType = 0;
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            connectType = 6;
        }

        // Null buyer, app and tag ids become empty strings because protobuf builder setters reject
        // null.
        GDTS2SBiddingBean.Ext biddingExt = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(StringUtils.nullToEmpty(buyerId))
                .build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringUtils.nullToEmpty(appId))
                .setBundle(StringUtils.nullToEmpty(AppUtils.getAppPackageName()))
                .setName(StringUtils.nullToEmpty(AppUtils.getAppName()))
                .build();
        // The video size uses the app screen height and width, while the device below pairs the
        // full screen height with the app screen width, so the two heights can differ when system
        // bars are excluded from the app area.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTagid(StringUtils.nullToEmpty(tagId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .build())
                .build();
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(StringUtils.nullToEmpty(DeviceInfo2.getWebUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectType)
                .setIfa(StringUtils.nullToEmpty(DeviceInfo2.getImei(AdCoreConfig.getApplication())))
                .setMake(StringUtils.nullToEmpty(Build.MANUFACTURER))
                .setModel(StringUtils.nullToEmpty(Build.MODEL))
                .setOsv(StringUtils.nullToEmpty(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder()
                        .setCountry(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(StringUtils.nullToEmpty(AdCoreConfig.getMdidInfo().getOaid()))
                        .setAndroidId(StringUtils.nullToEmpty(DeviceInfo2.getAndroidId(AdCoreConfig.getApplication())))
                        .build())
                .build();

        // The default Resp instance tells ProtoRequest which message type to parse the reply into;
        // the Req is sent as a POST to a path built on the shared host from NetUrlUtils.
        ProtoRequest.newBuilder(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(
                        GDTS2SBiddingBean.Req.newBuilder()
                                .setExt(biddingExt)
                                .setApp(app)
                                .addImp(imp)
                                .setDevice(device)
                                .build()
                )
                .setUrl(
                        NetUrlUtils.buildUrl(
                                NetUrlUtils.getHost(),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        )
                )
                .setMethod(Request.Method.POST)
                .setSuccessListener(
                        (Response.Listener<GDTS2SBiddingBean.Resp>) response -> onBidSuccess(listener, response)
                )
                .setErrorListener(
                        (Response.ErrorListener) error -> onBidError(listener, error)
                )
                .buildRequest()
                .execute();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860735L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the whole response as JSON text via JsonFormat, then passes the typed response on; the
     * listener is raw-typed here, so type agreement rests on requestBid passing a callback for
     * Resp.
     */
    private static void onBidSuccess(NetCallback listener, GDTS2SBiddingBean.Resp response) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
        listener.onSuccess(response);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860735L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the error message reaches the listener, and getMessage can be null when the error
     * carries none; status codes and the network response are dropped.
     */
    private static void onBidError(NetCallback listener, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        listener.onFail(error.getMessage());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860735L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies null as the request tag, so this client sets no tag of its own.
     */
    @Override
    protected String getRequestTag() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860735L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
