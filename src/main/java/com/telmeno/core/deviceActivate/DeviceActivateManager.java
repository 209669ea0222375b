/*
 * Sends one activation request and turns its JSON answer or error into a DeviceActivateBean. For a
 * successful answer, the app's NatureChannelJudge decides the nature flag on a new thread before
 * anything is stored. The bean is kept in memory only after such a success, while the flag goes to
 * shared preferences, where isNatureChannel reads it. Every outcome reaches the callback through
 * deliver.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NatureChannelJudge;

/**
 * Activates the device with the app's server: POSTs the device fields as JSON to
 * host + {@link #PATH}, keeps the answer and the nature-channel flag, and answers on the main thread.
 * Answer: {"code":200,"data":{"activityChannel":"..","attributionCount":0,"isNatureChannel":true,"winningIdea":".."}}.
 */
public class DeviceActivateManager {
    public static final String PATH = "api/device/activate";
    private static final String PREFS_NAME = "core_device_activate";
    private static final String KEY_NATURE_CHANNEL = "nature_channel";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile DeviceActivateManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DeviceActivateBean activateBean;

    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null until a successful answer has passed the judge; later failures leave the last
     * successful bean in place.
     */
    public DeviceActivateBean getActivateBean() {
        return activateBean;
    }

    /**
     * Reads the stored flag, so it is false before any successful activation.
     */
    public boolean isNatureChannel() {
        return prefs().getBoolean(KEY_NATURE_CHANNEL, false);
    }

    public void activate(int permissionStatus, DeviceActivateCallback callback) {
        // permissionStatus is put into the object the provider returns; a JSONException is only
        // printed and the request still goes out.
        JSONObject body = AdCoreConfig.getParams().getRequestParamsProvider().getRequestParams();
        try {
            body.put("permissionStatus", permissionStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String host = AdCoreConfig.getHost();
        // Adds a slash only when it is missing: host "h" and host "h/" both give
        // "h/api/device/activate".
        String url = (host.endsWith("/") ? host : host + "/") + PATH;
        AdCoreConfig.getRequestQueue().add(new JsonObjectRequest(Request.Method.POST, url, body,
                response -> onResponse(response, callback),
                error -> onError(error, callback)));
    }

    private void onResponse(JSONObject response, DeviceActivateCallback callback) {
        DeviceActivateBean bean = new DeviceActivateBean();
        // -1 marks an answer without a code.
        bean.code = response.optInt("code", -1);
        JSONObject data = response.optJSONObject("data");
        // A non-200 code or missing data skips the judge and delivers the bean with only its code
        // set; nothing is stored and the kept bean stays as it was.
        if (bean.code != 200 || data == null) {
            deliver(bean, callback);
            return;
        }
        bean.activityChannel = data.optString("activityChannel", "");
        bean.attributionCount = data.optInt("attributionCount", 0);
        bean.winningIdea = data.optString("winningIdea", "");
        PrejudgeNatureBean prejudge = new PrejudgeNatureBean(data.optBoolean("isNatureChannel", false));
        NatureChannelJudge judge = AdCoreConfig.getParams().getNatureChannelJudge();
        // the app's judge may wait for its own answer, so it runs off the main thread
        new Thread(() -> judge.judge(prejudge, nature -> finish(bean, nature, callback))).start();
    }

    /**
     * Runs on the judge's thread. It writes the flag with apply, which saves in the background,
     * then replaces the kept bean before delivering.
     */
    private void finish(DeviceActivateBean bean, boolean nature, DeviceActivateCallback callback) {
        bean.isNatureChannel = nature;
        prefs().edit().putBoolean(KEY_NATURE_CHANNEL, nature).apply();
        activateBean = bean;
        deliver(bean, callback);
    }

    private void onError(VolleyError error, DeviceActivateCallback callback) {
        DeviceActivateBean bean = new DeviceActivateBean();
        // Uses the HTTP status when the server answered, otherwise -1, as when no response
        // arrived.
        bean.code = error.networkResponse != null ? error.networkResponse.statusCode : -1;
        deliver(bean, callback);
    }

    private void deliver(DeviceActivateBean bean, DeviceActivateCallback callback) {
        // Posting puts the callback on the main thread whichever thread calls deliver, Volley's
        // listener or the judge's thread.
        mainHandler.post(() -> callback.onResult(bean));
    }

    private SharedPreferences prefs() {
        return AdCoreConfig.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
