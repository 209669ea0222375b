/*
 * Sends JSON payloads to one API path through the request queue inherited from BaseNetClient. Each
 * send builds the URL with NetRequestParams and a body of wrapped device info, then passes the
 * payload through encodePayload and stores the result in the body. The request goes out as a
 * JsonServerRequest on the alternate host. sendSigned also adds the stored level to the payload,
 * while sendWithTimeout sets a 5000 ms timeout with no retries.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.CryptoUtils;
import com.syvetor.business.net.BaseNetClient;
import com.syvetor.business.net.JsonServerRequest;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.NetResponse;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class SecureRequest extends BaseNetClient {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile SecureRequest instance;

    private SecureRequest() {
        super(AppContextHolder.getApplication());
    }

    public static SecureRequest getInstance() {
        if (instance == null) {
            synchronized (SecureRequest.class) {
                // This second check, made inside the lock, stops two threads that both saw null
                // from creating two instances.
                if (instance == null) {
                    instance = new SecureRequest();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getApiPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Adds common fields, encrypts the JSON and Base64-encodes it; falls back to the plain JSON on failure.
    private String encodePayload(JSONObject original) {
        try {
            // Modifies the caller's JSONObject: the added fields stay in it after the method
            // returns, even on the fallback path.
            original.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants2.pathFragment);
            original.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.getDeviceIdentifier(context));
            // Uses the device clock, unlike GiftStoreImpl.recordTime, which reads ServerClock.
            original.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] plain = original.toString().getBytes();
            byte[] encrypted = CryptoUtils.encrypt(plain, 3);
            // NO_WRAP gives one unbroken line of Base64 text, with no line breaks inserted.
            return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return original.toString();
        }
    }

    public NetResponse sendSigned(JSONObject payload, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String requestUrl = NetRequestParams.buildRawParam(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(),
                DebugFlags.isDebug()
        );
        JSONObject body = NetRequestParams.buildWrappedDeviceInfo(context);
        int level = AppConfigManager.getInstance().getStoredLevel();
        // The level is added before encodePayload runs, so it ends up inside the encoded text and
        // not as a plain body field.
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), level);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodePayload(payload));

        JsonServerRequest request = new JsonServerRequest(requestUrl, NetRequestParams.wrapJsonPayload(body, DebugFlags.isDebug()), listener, errorListener);
        request.setUseAltHost(true);
        requestQueue.add(request);
        // Returns right after enqueueing; the response or failure arrives later through listener
        // or errorListener.
        return NetResponse.wrap(request);
    }

    public NetResponse sendWithTimeout(JSONObject payload, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String requestUrl = NetRequestParams.buildRawParam(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(),
                DebugFlags.isDebug()
        );
        JSONObject body = NetRequestParams.buildWrappedDeviceInfo(context);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodePayload(payload));

        JsonServerRequest request = new JsonServerRequest(requestUrl, NetRequestParams.wrapJsonPayload(body, DebugFlags.isDebug()), listener, errorListener);
        request.setUseAltHost(true);
        // Volley reads these as a 5000 ms initial timeout, zero retries and a 0.0 backoff
        // multiplier, so a timed-out request goes straight to errorListener.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0f));
        requestQueue.add(request);
        return NetResponse.wrap(request);
    }

}
