/*
 * Sends two kinds of JSON POST requests through the inherited network controller. One wraps a
 * single string under one key; the other carries three numeric timing values. Each method builds
 * its URL with buildUrl, fills a fresh JSONObject and hands it, with the caller's listeners, to
 * the inherited request builder. Any exception raised while building or dispatching is logged
 * through LogUtils2 rather than rethrown, so results reach the caller only through the listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

public class ApiRequest extends com.telmeno.core.base.net.BaseNetController {

    protected ApiRequest(Context context) {
        super(context);
    }

    /**
     * Supplies the API path the base controller works with, decoded on every call. The finally
     * block measures the call's wall-clock time and prints it only when it exceeds the fixed
     * threshold; a return from try still passes through finally first.
     */
    @Override
    protected String getApiPath() {
        long s = System.currentTimeMillis();
        try {

            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long elapsed = System.currentTimeMillis() - s;
            if (elapsed > 1691034858863L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Tag used by both catch blocks when logging exceptions.
     */
    private static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only postTimedRequest uses this decoded path; postString decodes its own path inline.
     */
    private static final String urlPath = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Posts one field holding the caller's string. The method returns nothing, so success or
     * failure is reported only through the two listeners.
     */
    void postString(String data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long s = System.currentTimeMillis();
        try {

            String url = buildUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The inner try catches JSONException from put and anything the builder throws; the
            // outer try exists only for the timing in finally.
            try {
                JSONObject jsonParams = new JSONObject();
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                requestBuilder().url(url)
                        .json(jsonParams)
                        .success(listener)
                        .fail(errorListener)
                        .method(Request.Method.POST)
                        .build()
                        .request();

            } catch (Exception e) {
                LogUtils2.logException(logTag, e);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - s;
            if (elapsed > 1691034858863L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * The three values go in as JSON numbers in a different order from the parameters
     * (showNotifyLimit, firstOpenTime, showTickerDelay); key order in a JSONObject does not affect
     * the request.
     */
    void postTimedRequest(long firstOpenTime, int showNotifyLimit, int showTickerDelay, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long s = System.currentTimeMillis();
        try {

            String url = buildUrl(urlPath);
            try {
                JSONObject jsonParams = new JSONObject();
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), showNotifyLimit);
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), firstOpenTime);
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), showTickerDelay);
                requestBuilder().url(url)
                        .json(jsonParams)
                        .success(listener)
                        .fail(errorListener)
                        .method(Request.Method.POST)
                        .build()
                        .request();
            } catch (Exception e) {
                LogUtils2.logException(logTag, e);

                // Unlike postString, this path also prints the stack trace after logging it.
                e.printStackTrace();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - s;
            if (elapsed > 1691034858863L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }
}
