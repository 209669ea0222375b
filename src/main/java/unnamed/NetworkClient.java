/*
 * Sends signed, encoded JSON requests through one shared OkHttp client and hands the results to
 * Volley-style listeners on the main thread. postRequest builds a header JSON from the context,
 * adds a timestamp and a signature computed over it, puts the whole object into a single header,
 * wraps params under one key and encodes that as the body, then enqueues the call. The callback
 * decodes the body, reads an error code and routes to one of four deliver methods, each posted to
 * the main thread, which logs the exchange in debug builds and then calls the listener. A null
 * listener means that outcome is dropped.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.SignatureReader;
import com.syvetor.business.net.CommonServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkClient {
    /**
     * Tag for every verbose log line written by logResponse and logFailure.
     */
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on first use by getClient and then reused for every request, so connections can be
     * pooled.
     */
    private static OkHttpClient client;

    /**
     * Builds the client on first use with a 30 second connect timeout, retry on connection failure
     * and an event listener factory from TimingEventListener; later calls return the same
     * instance.
     */
    public static OkHttpClient getClient() {
        long startTime = System.currentTimeMillis();
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(TimingEventListener.factory())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient returnValue = client;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858922L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public static void postRequest(Context context, final String url, final JSONObject params,
            final com.android.volley.Response.Listener<JSONObject> listener,
            final com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONObject headerJsonObject = SignatureReader.getRequestHeader(context);
        // The timestamp is put before signing so that generateSign sees it, and the signature is
        // put afterwards so it is not part of its own input; swapping the two puts would change
        // what is signed. If a put throws, the request still goes out with whatever header was
        // built so far.
        try {
            headerJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String sign = EncodeUtils.generateSign(headerJsonObject);
            headerJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        } catch (JSONException e) {
            
        }
        final String headerJson = headerJsonObject.toString();
        Headers.Builder builder = new Headers.Builder();
        // addUnsafeNonAscii lets the value carry characters outside ASCII that Headers.Builder.add
        // would reject; the whole header JSON travels as one header value.
        builder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerJson);

        Request.Builder requestB = new Request.Builder()
                .url(url)
                .headers(builder.build());
        // With null params no body is attached, and Request.Builder then sends the request as a
        // GET.
        if (params != null) {
            JSONObject postBody = new JSONObject();
            try {
                // If the put fails the error is only printed and the empty wrapper object is still
                // encoded and sent.
                postBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestB.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), EncodeUtils.encodeBody(postBody.toString())));
        }
        final Request request = requestB.build();
        // enqueue returns at once and the callbacks run on OkHttp's dispatcher threads, which is
        // why each outcome is posted to the main thread before any listener is touched.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                long startTime = System.currentTimeMillis();
                if (errorListener != null) {
                    // The listener gets a VolleyError carrying only the IOException's message, not
                    // the exception itself.
                    MainThreadPoster.postToMainThread(() -> deliverFailure(call, headerJson, params, e, errorListener));
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1691034858921L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Runs on the main thread; it passes headerJson as logFailure's second argument, so
            // the debug log shows the header JSON in that slot.
            private void deliverFailure(Call call, String headerJson, JSONObject params, IOException e, com.android.volley.Response.ErrorListener errorListener) {
                long startTime = System.currentTimeMillis();
                logFailure(call, headerJson, params, e);
                errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1691034858921L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response r) {
                long startTime = System.currentTimeMillis();
                try {
                    ResponseBody body = r.body();
                    if (body != null) {
                        // body.string() reads the whole body into memory and consumes it, and the
                        // result goes through EncodeUtils.decodeBody before JSON parsing.
                        String bodyString = body.string();
                        bodyString = EncodeUtils.decodeBody(bodyString);

                        final JSONObject response = new JSONObject(bodyString);
                        // A missing or non-numeric error code field reads as 0, so such a response
                        // is treated as success and goes to deliverSuccess.
                        final int errorCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        if (errorCode == 0) {
                            if (listener != null) {
                                MainThreadPoster.postToMainThread(() -> deliverSuccess(call, headerJson, params, response,
                                        listener));
                            }                            
                        } else {
                            // For a nonzero code the server message is read with optString, which
                            // gives an empty string when the field is absent, and both go into a
                            // CommonServerError.
                            final String errorMessage = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            CommonServerError error = new CommonServerError();
                            error.setErrorCode(errorCode);
                            error.setMessage(errorMessage);
                            if (errorListener != null) {
                                MainThreadPoster.postToMainThread(() -> deliverServerError(call, headerJson, params, response,
                                        errorListener, error));
                            }                            
                        }
                    } else {
                        // A null body is reported as a ParseError wrapping a NullPointerException;
                        // copying the exception's stack trace makes the error point at where it
                        // was created here.
                        NullPointerException exception = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        VolleyError error = new ParseError(exception);
                        error.setStackTrace(exception.getStackTrace());
                        if (errorListener != null) {
                            MainThreadPoster.postToMainThread(() -> deliverNullBody(call, headerJson, params, exception,
                                    errorListener, error));
                        }                        
                    }
                } catch (Exception e) {
                    // Any exception in the block above, such as an IOException from reading the
                    // body, a failure in decodeBody or a JSONException from malformed text,
                    // becomes a ParseError with the original stack trace.
                    if (LogUtils2.isDebug())
                        e.printStackTrace();
                    ParseError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        MainThreadPoster.postToMainThread(() -> deliverException(call, headerJson, params, e, errorListener,
                                error));
                    }                    
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1691034858921L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the full response but hands the listener only one nested object; optJSONObject
            // returns null when that field is missing or not an object, so the listener can
            // receive null on success.
            private void deliverSuccess(Call call, String headerJson, JSONObject params, JSONObject response, com.android.volley.Response.Listener<JSONObject> listener) {
                long startTime = System.currentTimeMillis();
                logResponse(call, headerJson, params, response);
                listener.onResponse(response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1691034858921L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the full server response before passing the CommonServerError built in
            // onResponse to the error listener.
            private void deliverServerError(Call call, String headerJson, JSONObject params, JSONObject response, com.android.volley.Response.ErrorListener errorListener, CommonServerError error) {
                long startTime = System.currentTimeMillis();
                logResponse(call, headerJson, params, response);
                errorListener.onErrorResponse(error);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1691034858921L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the NullPointerException's message as the failure reason, then delivers the
            // prepared ParseError.
            private void deliverNullBody(Call call, String headerJson, JSONObject params, NullPointerException exception, com.android.volley.Response.ErrorListener errorListener, VolleyError error) {
                long startTime = System.currentTimeMillis();
                logFailure(call, headerJson, params, exception);
                errorListener.onErrorResponse(error);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1691034858921L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Same sequence as deliverNullBody, for any exception caught while handling the
            // response.
            private void deliverException(Call call, String headerJson, JSONObject params, Exception e, com.android.volley.Response.ErrorListener errorListener, VolleyError error) {
                long startTime = System.currentTimeMillis();
                logFailure(call, headerJson, params, e);
                errorListener.onErrorResponse(error);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1691034858921L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858922L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes nothing unless LogUtils2.isDebug() is true; then logs the request method and URL
     * taken from the call, the params, the second string argument and the response. At every call
     * site that second argument is the header JSON, not a URL.
     */
    private static void logResponse(Call call, final String url, final JSONObject params, final JSONObject response) {
        long startTime = System.currentTimeMillis();
        if (LogUtils2.isDebug()) {
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858922L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors logResponse for failures, logging the exception's message in place of a response; as
     * there, the url parameter receives the header JSON at every call site.
     */
    private static void logFailure(Call call, String url, JSONObject params, Exception e) {
        long startTime = System.currentTimeMillis();
        if (LogUtils2.isDebug()) {
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858922L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
