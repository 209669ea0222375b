/*
 * Volley JSON request that unwraps the server's response envelope. parseNetworkResponse
 * gzip-decodes and parses the body. deliverResponse then routes through handleResponse, which
 * inspects a nested payload object and delivers either the whole response or a CommonServerError
 * built by createServerError. Every request gets a fixed retry policy, a decoded host prefix on
 * its URL, and debug logging of failures.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.crashreport.CrashLogger;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.DebugLog;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.LogPrinter;

public class JsonServerRequest extends JsonObjectRequest {

    /**
     * Raw URL without the host prefix that getUrl adds; it is kept with requestBody for error
     * reports and logs.
     */
    private String url;
    public static final int API_VERSION = 1;
    private String requestBody;
    private boolean useAltHost = false;

    public JsonServerRequest(int method, String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        // jsonRequest must not be null here, since its text is read directly; the four-argument
        // constructor substitutes an empty object instead.
        requestBody = jsonRequest.toString();
        setDefaultRetryPolicy();
    }

    public JsonServerRequest(String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        requestBody = (jsonRequest==null ? new JSONObject() : jsonRequest).toString();
        DebugLog.logWarning( (jsonRequest==null ? new JSONObject() :jsonRequest).toString());
        setDefaultRetryPolicy();
    }



    public static JsonServerRequest createAltHost(String url, JSONObject jsonRequest,
                                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonServerRequest req = new JsonServerRequest(url, jsonRequest, listener, errorListener);
        req.setUseAltHost(true);
        return req;
    }

    private void setDefaultRetryPolicy() {
        // Volley's DefaultRetryPolicy with a 10-second timeout, zero retries and a backoff
        // multiplier of 0, so a slow request fails once instead of being resent.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 0, 0);
        setRetryPolicy(retryPolicy);
    }

    public void setUseAltHost(boolean use) {
        useAltHost = use;
    }

    @Override
    public String getUrl() {
        // The stored URL is relative; a decoded host prefix chosen by useAltHost is prepended on
        // each call.
        if(useAltHost) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any failure, whether from gunzipping or from JSON parsing, is turned into a
            // ParseError by the catch below.
            String jsonString = FileUtils2.readGzipString(response.data);
            JSONObject object = new JSONObject(jsonString);
            return Response.success(object,
                   HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }

    }

    public static CommonServerError createServerError(String url, String body, JSONObject rawJson, JSONObject payload, int status) {
        // optInt and optString return 0 and an empty string when a key is missing, so an absent
        // code never matches 4.
        int errorCode = payload.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if(errorCode == 4) {
            ToastUtils2.show(AppContextHolder.getApplication(), message);
        }
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + payload.toString());
        error.setStatus(status);
        error.setErrorCode(errorCode);
        error.setMessage(message);
        if(DebugFlags.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + message + "   " + url);
        }
        // This is logged whether or not debug mode is on.
        CrashLogger.getInstance().logEventDebug(url, body, rawJson);
        return error;
    }

    @Override
    protected void deliverResponse(JSONObject obj) {
        handleResponse(obj);
    }

    /**
     * Checks the nested payload and delivers either the response or a server error.
     * @param response the parsed response
     */
    protected void handleResponse(JSONObject response) {
        try {
            DebugLog.logWarning( response.toString());
            // getJSONObject throws when the nested object is missing, which lands in the catch and
            // becomes a ParseError.
            JSONObject payload = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int status = payload.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int subCode = payload.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

            // Success needs status 1 and a sub-code of 0; a missing sub-code counts as 0, and a
            // missing status counts as 0. Example: status 1 with sub-code 3 goes to the error
            // branch.
            if(status == 1 && subCode == 0) {
                super.deliverResponse(response);
            } else {
                // This calls the parent's deliverError directly, so the debug logging in this
                // class's deliverError override is skipped for server errors.
                super.deliverError(createServerError(url, requestBody, response, payload, status));
            }
            if(DebugFlags.isDebug()) {
                int responseStatus = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(responseStatus > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + responseStatus + "   " + getUrl());
                }
            }
            // Runs after either delivery, so both successes and server errors are logged.
            CrashLogger.getInstance().logEventJson(url, requestBody, response);
        } catch (JSONException je) {
            je.printStackTrace();
            super.deliverError(new ParseError(je));
        }
    }


    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        if(DebugFlags.isDebug()){
            String debugInfo = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),url, requestBody, error.toString());
            LogPrinter.print((Object) debugInfo);
            CrashLogger.getInstance().logWarning(url, debugInfo);
        }
    }
}
