/*
 * Sends an ad request for a placement to the ad host and hands the decoded reply back through a
 * NetCallback. requestAd fills a BidRequest2 with one impression plus app and device details read
 * from the system, turns it into JSON with fastjson, and posts it with NetRequest. The Volley
 * success listener parses the JSON reply into AdResponse and calls onSuccess; the error listener
 * passes the error message to onFail. One shared instance, created lazily by the holder class, is
 * built on whatever context AdCoreConfig returns at the first getInstance call.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.base.utils.HashUtils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequestClient extends BaseNetController {

    /**
     * Returns the holder's instance. The JVM initializes Holder on first access, so the client is
     * built once, without explicit locking.
     */
    public static AdRequestClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        AdRequestClient instance = Holder.INSTANCE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1691034859859L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Private so that Holder is the only place an instance is created.
     */
    private AdRequestClient() {
        super(AdCoreConfig.getContext());
    }

    /**
     * Builds and posts one bid request; the result arrives asynchronously through callback, never
     * as a return value. appId fills the app section, placementId the single impression, and
     * sdkToken the top-level sdktoken key.
     */
    public final void requestAd(String appId, String placementId, String sdkToken, NetCallback<AdResponse> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        BidRequest2 bidRequest2 = new BidRequest2();
        BidRequest2.Impression impression = new BidRequest2.Impression();
        impression.placementId = placementId;
        impression.displayManager = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.displayManagerVersion = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.bidFloorCurrency = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        List<BidRequest2.Impression> impressions = new ArrayList<>();
        impressions.add(impression);
        bidRequest2.impressions = impressions;
        BidRequest2.App app = new BidRequest2.App();
        app.appId = appId;
        app.appVersion = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        // orientation here and deviceType below are fixed at 1 for every request.
        app.orientation = 1;
        app.appName = AppUtils.getAppName();
        bidRequest2.app = app;
        BidRequest2.Device device = new BidRequest2.Device();
        device.userAgent = DeviceInfo2.getWebUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        // map the SIM operator name to its mccmnc code
        String simOperatorByMnc = PhoneUtils.getSimOperatorByMnc();
        // 65535 is the char form of -1 and means no known operator; it stays when none of the
        // three comparisons below match.
        char carrier = 65535;
        // Branch on hashCode first, then confirm with equals, since different strings can share a
        // hash. Only an equals match sets carrier to 0, 1 or 2.
        int hashCode = simOperatorByMnc.hashCode();
        if (hashCode != 618558396) {
            if (hashCode != 618596989) {
                if (hashCode == 618663094 && simOperatorByMnc.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    carrier = 1;
                }
            } else if (simOperatorByMnc.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                carrier = 0;
            }
        } else if (simOperatorByMnc.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            carrier = 2;
        }
        // With no match, mccmnc stays null, and fastjson by default leaves null fields out of the
        // JSON.
        if (carrier == 0) {
            device.mccmnc = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (carrier == 1) {
            device.mccmnc = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (carrier == 2) {
            device.mccmnc = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Connection codes: Ethernet 101, Wi-Fi 100, 2G 2, 3G 3, 4G 4. Any other type, including
        // no network, sends 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }
        // Each raw identifier is read first and then hashed with HashUtils.hashString, so move
        // these pairs only together.
        device.imei = DeviceInfo2.getImei(AdCoreConfig.getContext());
        device.imeiMd5 = HashUtils.hashString(device.imei);
        device.oaid = AdCoreConfig.getMdidInfo().getOaid();
        device.oaidMd5 = HashUtils.hashString(device.oaid);
        device.dpid = DeviceInfo2.getDeviceUniqueId(AdCoreConfig.getContext());
        device.dpidMd5 = HashUtils.hashString(device.dpid);
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        bidRequest2.device = device;
        bidRequest2.sdkToken = sdkToken;
        // The full URL is built here from the host and two path parts, so this request does not go
        // through getApiPath.
        String url = NetUrlUtils.buildUrl(NetUrlUtils.getHost(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the JSON conversion throws JSONException, no request is sent and neither onSuccess
        // nor onFail runs.
        try {
            // fastjson writes the bean using its @JSONField key names, and the text is reparsed
            // into the org.json JSONObject form that NetRequest.json is given.
            JSONObject jSONObject = new JSONObject(JSON.toJSONString(bidRequest2));
            NetRequest.requestBuilder(context).url(url).json(jSONObject).method(Request.Method.POST)
                    .success((Response.Listener<JSONObject>) response -> handleResponse(callback, response))
                    .fail((Response.ErrorListener) error -> handleError(callback, error)).build().request();
        } catch (JSONException ignored) {
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1691034859860L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the reply into AdResponse by round-tripping it through its string form with fastjson.
     * A parse exception is not caught in this method, so onSuccess would not run.
     */
    private static void handleResponse(NetCallback callback, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        callback.onSuccess(JSON.parseObject(jSONObject.toString(), AdResponse.class));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1691034859860L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards only the Volley error's message, which can be null, to onFail. Status code and body
     * are not passed on.
     */
    private static void handleError(NetCallback callback, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        callback.onFail(volleyError.getMessage());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1691034859860L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null; requestAd builds its own URL instead of using this path.
     */
    @Override
    protected String getApiPath() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1691034859860L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * INSTANCE is created when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    private static class Holder {
        private static final AdRequestClient INSTANCE = new AdRequestClient();
    }
}
