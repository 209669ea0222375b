/*
 * Keeps one process-wide instance on the application context and posts each statistics event as a
 * JSON body to the host's statistics path through NetRequest. The outcome is only logged, so
 * callers get no result and a failed send is not retried.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtils2;

/**
 * Sends the ad core's statistics events to the app server, one POST {event, data} each.
 */
public class AdControllerManager {

    public static final String PATH = "api/ad/statistics";
    private static final String TAG = "AdControllerManager";
    private static AdControllerManager instance;

    private final Context context;

    private AdControllerManager(Context context) {
        // Keeps the application context, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context creates the instance; contexts passed later are ignored.
     */
    public static synchronized AdControllerManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdControllerManager(context);
        }
        return instance;
    }

    public void upload(String event, JSONObject payload) {
        JSONObject body = new JSONObject();
        try {
            body.put("event", event);
            body.put("data", payload);
        } catch (JSONException e) {
            LogUtils2.error(TAG, e.getMessage());
            // If the body cannot be built, the event is dropped after logging.
            return;
        }
        // The URL joins the current host with PATH, e.g. the host followed by "api/ad/statistics".
        NetRequest.requestBuilder(context)
                .url(NetUrlUtils.joinUrl(NetUrlUtils.getHost(), PATH))
                .method(Request.Method.POST)
                .json(body)
                .success(response -> LogUtils2.debug(TAG, "sent " + event))
                .fail(error -> LogUtils2.warn(TAG, "not sent " + event + ": " + error))
                .build()
                .request();
    }
}
