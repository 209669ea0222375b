/*
 * Singleton network client for an ad config service: fetchConfig sends a request for JSON config,
 * and reportEvent POSTs a JSON event to the same host. Both build their URL through buildUrl,
 * which joins the config host, the fixed segment from getApiPath and a per-call suffix. A config
 * reply goes through dispatchJsonResponse, which passes one nested object to the caller's listener
 * and turns a missing object or malformed text into a VolleyError for the error listener. Report
 * replies are only logged, so callers of reportEvent never learn whether it succeeded.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigClient extends BaseNetController {

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and the JVM's class
     * initialization makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static final AdConfigClient INSTANCE = new AdConfigClient();
    }

    public static AdConfigClient getInstance() {
        long startTime = System.currentTimeMillis();
        AdConfigClient adConfigClient = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfigClient;
    }

    /**
     * Reads the application from AdCoreConfig when the singleton is first created, so AdCoreConfig
     * must already hold it before the first getInstance call.
     */
    protected AdConfigClient() {
        super(AdCoreConfig.getApplication());
    }

    @Override
    protected String buildUrl(String str) {
        long startTime = System.currentTimeMillis();
        String url = NetUrlUtils.buildUrl(NetUrlUtils.getConfigHost(), getApiPath(), str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    @Override
    protected String getApiPath() {
        long startTime = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * Sends the request asynchronously: it returns right after queuing it, and one of the two
     * listeners runs later.
     */
    public void fetchConfig(String extra, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // A custom channel wins whenever it is non-empty, so clearing it falls back to the default
        // channel.
        String channel = TextUtils.isEmpty(AdCoreConfig.getCustomChannel()) ? AdCoreConfig.getChannel() : AdCoreConfig.getCustomChannel();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(AdCoreConfig.getParams().getAppId());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(channel);
        String path = sb.toString();
        // Null and empty extra are treated alike: neither adds the separator or anything after the
        // channel.
        if (!TextUtils.isEmpty(extra)) {
            StringBuilder extraSb = new StringBuilder();
            extraSb.append(path);
            extraSb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extraSb.append(extra);
            path = extraSb.toString();
        }
        // The success callback receives raw text, which dispatchJsonResponse must still parse. A
        // network failure skips parsing and reaches the error listener unchanged.
        NetRequest request = NetRequest.requestBuilder(AdCoreConfig.getApplication()).url(buildUrl(path)).success(new Response.Listener<String>() {
            public void onResponse(String response) {
                AdConfigClient.dispatchJsonResponse(listener, errorListener, response);
            }
        }).fail(new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                AdConfigClient.notifyError(errorListener, volleyError);
            }
        }).build();
        request.request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * optJSONObject returns null both when the key is absent and when its value is not an object,
     * for example a string, so both cases end in the same VolleyError. Text that is not valid JSON
     * throws JSONException and gets its own error message. On the success path the method returns
     * early, so for each reply it calls either listener or errorListener, never both.
     */
    private static void dispatchJsonResponse(Response.Listener listener, Response.ErrorListener errorListener, String response) {
        long startTime = System.currentTimeMillis();
        VolleyError error;
        try {
            JSONObject data = new JSONObject(response).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (data != null) {
                listener.onResponse(data);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034858728L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            error = new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            error = new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        errorListener.onErrorResponse(error);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the network error untouched, so the caller sees Volley's original error and
     * message.
     */
    private static void notifyError(Response.ErrorListener errorListener, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        errorListener.onErrorResponse(volleyError);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fire-and-forget: the caller gets no callback, and any exception while building or sending
     * the body is caught and printed. The detail field is left out when it is null or empty. Extra
     * is always put, but org.json removes a key whose value is null, so a null extra is also left
     * out of the body.
     */
    public void reportEvent(String event, String detail, String extra) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            if (!TextUtils.isEmpty(detail)) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail);
            }
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            // Posts the JSON object as the body through the base class's builder. Both outcomes
            // only log, so a failed report is never retried.
            requestBuilder().url(url).json(jSONObject).success(new Response.Listener<JSONObject>() {
                public void onResponse(JSONObject response) {
                    AdConfigClient.onReportSuccess(response);
                }
            }).fail(new Response.ErrorListener() {
                public void onErrorResponse(VolleyError volleyError) {
                    AdConfigClient.onReportError(volleyError);
                }
            }).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignores the reply's content and logs a fixed message only.
     */
    private static void onReportSuccess(JSONObject response) {
        long startTime = System.currentTimeMillis();
        LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onReportError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        // Appends the error's message to a fixed prefix. A VolleyError created without a message
        // adds the text "null".
        LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
