/*
 * Turns one ad event into an "ad_event" record with a fixed JSON shape: type, scene, position,
 * channel and message. The record goes to StatisticsHelper.record, which drops it in privacy mode
 * and adds the push parameter. The single instance holds no state.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the core's ad events of one kind (type) with where they happened into the core's statistics.
 */
public class StatisticsReporter {
    public static final String EVENT = "ad_event";

    private static volatile StatisticsReporter instance;

    private StatisticsReporter() {
    }

    public static StatisticsReporter getInstance(Context context) {
        // Double-checked locking; the volatile field lets other threads see the fully built
        // instance.
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                if (instance == null) {
                    instance = new StatisticsReporter();
                }
            }
        }
        return instance;
    }

    public void report(int type, String scene, String position, String channel, String message) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            // Under org.json's put, a null string removes its key, so that field is simply absent
            // from the event.
            params.put("scene", scene);
            params.put("position", position);
            params.put("channel", channel);
            params.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsHelper.record(EVENT, params);
    }
}
