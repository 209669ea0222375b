/*
 * A singleton Volley client that builds account-related requests and adds them to the request
 * queue it inherits. Each method makes a URL with NetRequestParams.buildRawParam from a path
 * string and one of two bases, either getApiPath or getSecondaryBaseUrl. Most methods start from a
 * device-info JSON payload, add call-specific fields, wrap it with the debug flag and set the
 * alternate-host flag. Every method returns a NetResponse around the queued request, while the
 * server's answer arrives later through the caller's listener or errorListener.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.base.utils.CryptoUtils;
import com.syvetor.business.net.BaseNetClient;
import com.syvetor.business.net.JsonServerRequest;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.NetResponse;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class AccountRequests extends BaseNetClient {

    /**
     * Volatile is what makes the double-checked locking in getInstance sound: without it, another
     * thread could see a non-null reference to an object whose construction is not yet visible.
     */
    private static volatile AccountRequests instance;

    /**
     * The client is built on the application object from AppContextHolder, not on any caller's
     * context, which fits an instance that lives as long as the process.
     */
    private AccountRequests() {
        super(AppContextHolder.getApplication());
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check, made under
     * the class lock, stops two threads that both passed the outer check from each creating an
     * instance.
     */
    public static AccountRequests getInstance() {
        if (instance == null) {
            synchronized (AccountRequests.class) {
                if (instance == null) {
                    instance = new AccountRequests();
                }
            }
        }
        return instance;
    }

    /**
     * Base used by requestWithSignedParams, requestWithSignature and bindAlipayAccount. The
     * remaining methods use getSecondaryBaseUrl instead.
     */
    @Override
    protected String getApiPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // 账号状态、场景等请求所在的另一个服务
    private String getSecondaryBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Copies seven fields of the event into the device-info payload under keys from StringDecoder.
     * A null field is left out, because org.json's put with a null value removes the key. A null
     * event throws before anything is queued.
     */
    public NetResponse requestWithSignedParams(final ActionEvent event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String fullUrl = NetRequestParams.buildRawParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugFlags.isDebug());
        JSONObject requestPayload = NetRequestParams.buildWrappedDeviceInfo(this.context);
        requestPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.name);
        requestPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.type);
        requestPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.source);
        requestPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.targetId);
        requestPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.extra);
        requestPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.label);
        requestPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.value);
        JsonServerRequest request = new JsonServerRequest(fullUrl, NetRequestParams.wrapJsonPayload(requestPayload, DebugFlags.isDebug()), listener, errorListener);
        // Every request in this class sets this flag before it is enqueued.
        request.setUseAltHost(true);
        // Adding the request returns at once. The response comes only through listener or
        // errorListener, so callers must not expect data in the returned NetResponse immediately.
        this.requestQueue.add(request);
        return NetResponse.wrap(request);
    }

    /**
     * Same flow as requestWithSignedParams, but the payload carries only the device info with no
     * extra fields.
     */
    public NetResponse requestWithSignature(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String fullUrl = NetRequestParams.buildRawParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugFlags.isDebug());
        JSONObject requestPayload = NetRequestParams.buildWrappedDeviceInfo(this.context);
        JsonServerRequest request = new JsonServerRequest(fullUrl, NetRequestParams.wrapJsonPayload(requestPayload, DebugFlags.isDebug()), listener, errorListener);
        request.setUseAltHost(true);
        this.requestQueue.add(request);
        return NetResponse.wrap(request);
    }

    /**
     * Adds the Alipay open id and user id from authBean to the payload. A null authBean throws a
     * NullPointerException before the request is built, so nothing is queued.
     */
    public NetResponse bindAlipayAccount(AlipayAuthBean authBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String fullUrl = NetRequestParams.buildRawParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugFlags.isDebug());
        JSONObject requestPayload = NetRequestParams.buildWrappedDeviceInfo(this.context);
        requestPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authBean.aliOpenId);
        requestPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authBean.aliUserId);
        JsonServerRequest request = new JsonServerRequest(fullUrl, NetRequestParams.wrapJsonPayload(requestPayload, DebugFlags.isDebug()), listener, errorListener);
        request.setUseAltHost(true);
        this.requestQueue.add(request);
        return NetResponse.wrap(request);
    }

    /**
     * Targets the secondary base and puts only event.targetId into the payload. The event's other
     * fields are not sent.
     */
    public NetResponse requestWithHeader(final ActionEvent event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String fullUrl = NetRequestParams.buildRawParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getSecondaryBaseUrl(), DebugFlags.isDebug());
        JSONObject requestPayload = NetRequestParams.buildWrappedDeviceInfo(this.context);
        requestPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.targetId);
        JsonServerRequest request = new JsonServerRequest(fullUrl, NetRequestParams.wrapJsonPayload(requestPayload, DebugFlags.isDebug()), listener, errorListener);
        request.setUseAltHost(true);
        this.requestQueue.add(request);
        return NetResponse.wrap(request);
    }

    public NetResponse requestWithDeviceId(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The device identifier is placed inside the path, between two StringDecoder strings,
        // instead of in a body.
        String fullUrl = NetRequestParams.buildRawParam(StringDecoder.decode(new byte[]{}, new byte[]{}) + NetRequestParams.getDeviceIdentifier(AppContextHolder.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), getSecondaryBaseUrl(), DebugFlags.isDebug());
        // A null body is passed here, so unlike the other methods no device-info payload is sent.
        JsonServerRequest request = new JsonServerRequest(fullUrl, null, listener, errorListener);
        request.setUseAltHost(true);
        this.requestQueue.add(request);
        return NetResponse.wrap(request);
    }

    public NetResponse requestWithDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String fullUrl = NetRequestParams.buildRawParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getSecondaryBaseUrl(), DebugFlags.isDebug());
        JSONObject requestPayload = NetRequestParams.buildWrappedDeviceInfo(this.context);
        // The optional fields are added inside one try block. Any exception is printed and
        // swallowed, and the request is still sent with whatever was added before the failure. For
        // example, if getAccountService throws, the encoded device id is present but the account
        // id and first-launch flag are missing.
        try {
            String deviceId = DeviceInfoUtils.getDeviceId(this.context);
            // An empty or null device id skips this field entirely rather than sending an empty
            // value.
            if (!TextUtils.isEmpty(deviceId)) {
                // Device id is encoded, then Base64-encoded without line wraps
                requestPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(Base64.encode(CryptoUtils.encrypt(deviceId.getBytes(), 3), 2), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            String accountId = RouterServiceManager.getInstance().getAccountService().getAccountId();
            // A null account id leaves this key out of the payload.
            requestPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
            // Sends the boolean from AppConfigManager as reported at the moment the request is
            // built.
            requestPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfigManager.getInstance().isFirstLaunch());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is built and queued outside the try, so errors in the optional fields never
        // stop the send.
        JsonServerRequest request = new JsonServerRequest(fullUrl, NetRequestParams.wrapJsonPayload(requestPayload, DebugFlags.isDebug()), listener, errorListener);
        request.setUseAltHost(true);
        this.requestQueue.add(request);
        return NetResponse.wrap(request);
    }

    public NetResponse requestWithQuery(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String fullUrl = NetRequestParams.buildRawParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getSecondaryBaseUrl(), DebugFlags.isDebug());
        // Builds its payload with buildDeviceInfoWrapper(context, false) instead of
        // buildWrappedDeviceInfo, and adds nothing to it.
        JSONObject requestPayload = NetRequestParams.buildDeviceInfoWrapper(this.context, false);
        JsonServerRequest request = new JsonServerRequest(fullUrl, NetRequestParams.wrapJsonPayload(requestPayload, DebugFlags.isDebug()), listener, errorListener);
        request.setUseAltHost(true);
        this.requestQueue.add(request);
        return NetResponse.wrap(request);
    }

    public NetResponse requestWithValue(String val, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String fullUrl = NetRequestParams.buildRawParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getSecondaryBaseUrl(), DebugFlags.isDebug());
        JSONObject requestPayload = NetRequestParams.buildWrappedDeviceInfo(this.context);
        // The caller's string goes under a single key. A null val leaves the key out instead of
        // sending a null.
        requestPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
        JsonServerRequest request = new JsonServerRequest(fullUrl, NetRequestParams.wrapJsonPayload(requestPayload, DebugFlags.isDebug()), listener, errorListener);
        request.setUseAltHost(true);
        this.requestQueue.add(request);
        return NetResponse.wrap(request);
    }

    public NetResponse requestWithIdAndType(int type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The unique id is read before the URL is built. A null value here is dropped from the
        // payload by put, not rejected.
        String uniqueId = AppContextHolder.getUniqueId();
        String fullUrl = NetRequestParams.buildRawParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getSecondaryBaseUrl(), DebugFlags.isDebug());
        JSONObject requestPayload = NetRequestParams.buildDeviceInfoWrapper(this.context, false);
        requestPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uniqueId);
        // The type is stored as a JSON number, so the server receives for example 2, not "2".
        requestPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        JsonServerRequest request = new JsonServerRequest(fullUrl, NetRequestParams.wrapJsonPayload(requestPayload, DebugFlags.isDebug()), listener, errorListener);
        request.setUseAltHost(true);
        this.requestQueue.add(request);
        return NetResponse.wrap(request);
    }
}
