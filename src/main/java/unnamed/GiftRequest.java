/*
 * A singleton network client that builds device-info JSON bodies and queues them as
 * JsonServerRequests on the inherited Volley request queue. Each post method wraps its request in
 * a NetResponse and returns it. All three methods build the URL the same way, from the account
 * key, a decoded segment, the decoded API path and the debug flag. Each also wraps the body
 * according to the debug flag and turns on the alternate host. They differ only in the extra
 * fields added to the body. Server results reach the passed Volley listeners, not the return
 * value.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.BaseNetClient;
import com.syvetor.business.net.JsonServerRequest;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.NetResponse;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class GiftRequest extends BaseNetClient{
    private static GiftRequest instance;
    protected GiftRequest() {
        // Binds the client to the application object held by AppContextHolder, not to any caller's
        // context.
        super(AppContextHolder.getApplication());
    }
    /**
     * Creation is lazy and synchronized, so concurrent first calls share a single instance.
     */
    public synchronized static GiftRequest getInstance() {
        if (instance == null) {
            instance = new GiftRequest();
        }
        return instance;
    }

    @Override
    protected String getApiPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public NetResponse postAuthenticated(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        String apiUrl = NetRequestParams.joinRawParam(
                NetRequestParams.getAccountKey(DebugFlags.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(),
                DebugFlags.isDebug());
        // The base body comes from buildWrappedDeviceInfo. The fields below are added to it before
        // it is wrapped for sending.
        JSONObject postJson = NetRequestParams.buildWrappedDeviceInfo(context);
        int storedLevel = AppConfigManager.getInstance().getStoredLevel();
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + storedLevel);
        // The level is sent only when it is positive. A stored level of zero or below is logged
        // but left out of the body.
        if (storedLevel > 0) {
            postJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), storedLevel);
        }
        String imei = DeviceInfoUtils.getDeviceId(context);
        // A null device id leaves the key absent, because JSONObject.put with a null value removes
        // the name. A JSONException from put reaches the caller through the throws clause.
        postJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imei);
        postJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfigManager.getInstance().isFirstLaunch());

        JsonServerRequest stabilityRequest = new JsonServerRequest(
                apiUrl,
                NetRequestParams.wrapJsonPayload(postJson, DebugFlags.isDebug()),
                responseListener,
                errorListener
        );
        // The alternate-host flag is set before the request is queued, so the request is
        // dispatched with it already on.
        stabilityRequest.setUseAltHost(true);
        requestQueue.add(stabilityRequest);
        return NetResponse.wrap(stabilityRequest);
    }
    public NetResponse postPlain(Response.Listener<JSONObject> sessionListener, Response.ErrorListener errorListener) throws Exception {
        String apiUrl = NetRequestParams.joinRawParam(
                NetRequestParams.getAccountKey(DebugFlags.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(),
                DebugFlags.isDebug());
        // Only the wrapped device info is sent, with no extra fields.
        JSONObject payload = NetRequestParams.buildWrappedDeviceInfo(context);

        JsonServerRequest sessionRequest = new JsonServerRequest(
                apiUrl,
                NetRequestParams.wrapJsonPayload(payload, DebugFlags.isDebug()),
                sessionListener,
                errorListener
        );
        sessionRequest.setUseAltHost(true);
        requestQueue.add(sessionRequest);
        return NetResponse.wrap(sessionRequest);
    }
    public NetResponse postWithIntParam(int counter, Response.Listener<JSONObject> notifyListener, Response.ErrorListener errorListener) throws Exception {
        String apiUrl = NetRequestParams.joinRawParam(
                NetRequestParams.getAccountKey(DebugFlags.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(),
                DebugFlags.isDebug());
        JSONObject deviceInfo = NetRequestParams.buildWrappedDeviceInfo(context);
        // The caller's counter is written under a decoded key exactly as given, with no range
        // check.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), counter);
        JsonServerRequest counterRequest = new JsonServerRequest(
                apiUrl,
                NetRequestParams.wrapJsonPayload(deviceInfo, DebugFlags.isDebug()),
                notifyListener,
                errorListener
        );
        counterRequest.setUseAltHost(true);
        requestQueue.add(counterRequest);
        return NetResponse.wrap(counterRequest);
    }
}
