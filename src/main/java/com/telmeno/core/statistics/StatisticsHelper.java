package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventFilterFactory;
import unnamed.StatRecorderImpl;

/**
 * The core's statistics: events are recorded on the device through {@link StatRecorderImpl} (with the filter of
 * {@link EventFilterFactory}) and uploaded in batches. Nothing is recorded in privacy mode. The push parameter of
 * the last push message goes with every event.
 */
public class StatisticsHelper {
    public static final String KEY_PUSH_PARAM = "push_param";
    public static final String KEY_ENTRANCE = "activity_entrance";
    public static final String KEY_ACTIVITY_ID = "activity_id";

    private static volatile String pushParam;
    private static StatRecorderImpl recorder;

    /** Keeps the push parameter of the push message the app was opened from. */
    public static void updatePushParam(String param) {
        pushParam = param;
    }

    public static void record(String eventName, JSONObject params) {
        if (AdCoreConfig.isPrivacyMode()) {
            return;
        }
        JSONObject event = params == null ? new JSONObject() : params;
        if (!TextUtils.isEmpty(pushParam)) {
            try {
                event.put(KEY_PUSH_PARAM, pushParam);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        recorder().record(eventName, event);
    }

    /** The page address with where it was opened from, for the page's own statistics. */
    public static String appendSceneAdPath(String url, SceneAdPath path) {
        if (TextUtils.isEmpty(url) || path == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(path.getActivityEntrance())) {
            builder.appendQueryParameter(KEY_ENTRANCE, path.getActivityEntrance());
        }
        if (!TextUtils.isEmpty(path.getActivityId())) {
            builder.appendQueryParameter(KEY_ACTIVITY_ID, path.getActivityId());
        }
        return builder.build().toString();
    }

    private static synchronized StatRecorderImpl recorder() {
        if (recorder == null) {
            recorder = StatRecorderImpl.getInstance(AdCoreConfig.getContext());
            recorder.setFilter(new EventFilterFactory().createFilter());
        }
        return recorder;
    }
}
