package com.telmeno.core.deviceActivate;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtils2;

/**
 * Sends the device's ad values (one value of one ad statistics source, e.g. an eCPM or a show count) to the app's
 * server ({@link #PATH}), which weighs them in the device's activation (its channel attribution).
 */
public class ActivateService {
    public static final String PATH = "api/device/ecpm";
    private static final String TAG = "ActivateService";
    private static final ActivateService INSTANCE = new ActivateService();

    public static ActivateService getInstance() {
        return INSTANCE;
    }

    public void applyEcpm(int sourceId, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put("sourceId", sourceId);
            body.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreConfig.getRequestQueue().add(new JsonObjectRequest(Request.Method.POST,
                NetUrlUtils.joinUrl(AdCoreConfig.getHost(), PATH), body,
                response -> LogUtils2.debug(TAG, "applied " + sourceId + ": " + response),
                error -> LogUtils2.error(TAG, "apply failed " + sourceId + ": " + error)));
    }
}
