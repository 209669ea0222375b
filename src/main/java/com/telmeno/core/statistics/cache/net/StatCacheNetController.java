/*
 * Connects the recorder interface to storage and network. Record and flush go straight to a
 * StatScheduler built in the constructor. The scheduler calls back into upload with each JSON
 * payload, which is POSTed to the app server's stat upload path.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.android.volley.Request;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.LogUtils2;
import unnamed.StatRecorder;
import unnamed.StatScheduler;

/**
 * Keeps the core's statistics events on the device (through {@link StatScheduler}) and POSTs each batch to the app's
 * server at {@link #UPLOAD_PATH}.
 */
public class StatCacheNetController extends BaseNetController implements StatRecorder {
    public static final String UPLOAD_PATH = "api/stat/upload";
    private static final String TAG = "StatCacheNetController";

    private final StatScheduler scheduler;

    public StatCacheNetController(Context context) {
        super(context);
        // Hands the scheduler this controller's upload method as its sink, so uploads can happen
        // from the first record on.
        scheduler = new StatScheduler(this::upload);
    }

    @Override
    public void record(String eventName, JSONObject params) {
        scheduler.record(eventName, params);
    }

    @Override
    public void flush() {
        scheduler.flush();
    }

    private void upload(JSONObject payload) {
        // The outcome is only logged; nothing here retries or reports the failure back.
        requestBuilder()
                .url(buildUrl(UPLOAD_PATH))
                .json(payload)
                .method(Request.Method.POST)
                .success(response -> LogUtils2.debug(TAG, "uploaded: " + response))
                .fail(error -> LogUtils2.error(TAG, "upload failed: " + error))
                .build()
                .request();
    }
}
