package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the device's fingerprint id to the app's server ({@link #PATH}), which checks it against its list of
 * blocked devices.
 */
public class BlackPkgNetController extends BaseNetController {
    public static final String PATH = "api/device/black-pkg";

    public BlackPkgNetController(Context context) {
        super(context);
    }

    public void request(String deviceId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().url(buildUrl(PATH)).json(body).method(Request.Method.POST).success(listener).fail(errorListener).build().request();
    }
}
