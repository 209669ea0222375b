package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the shuzilm device-id SDK, which Maven Central doesn't serve. No network: after init the query id is
 * a random hex id kept in the app's preferences, answered through the listener; before init it answers null.
 */
public class Main {
    private static final String PREFS = "shuzilm_stand_in";
    private static final String KEY_ID = "query_id";
    private static final Map<String, String> CONFIG = new HashMap<>();
    private static String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        listener.handler(appKey == null ? null : queryId(context));
    }

    private static synchronized String queryId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).commit();
        }
        return id;
    }
}
