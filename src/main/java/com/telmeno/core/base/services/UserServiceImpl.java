/*
 * Logs the device's user in against the app server and caches the answer's data object, both in
 * memory and as a JSON string in private preferences, so the user is still known after a restart.
 * Login and the cdid update both POST the parameter JSON from the core's request-parameter
 * provider to the configured host joined with a path. Every getter reads through user(), which
 * loads the saved string into the field on first need. Until a login has succeeded and been
 * stored, the getters answer null, false or 0.
 */
package com.telmeno.core.base.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The core's user service. The login POSTs the request header (the device's fields) to host + {@link #LOGIN_PATH};
 * the answer's data is kept in the core's preferences:
 * {"code":200,"data":{"userId","currentIp","currentCity","hasBindWx","hasBindAli","attributionTime"}}.
 * The cdid goes with the header to host + {@link #CDID_PATH}.
 */
public class UserServiceImpl implements IUserService {
    public static final String LOGIN_PATH = "api/user/login";
    public static final String CDID_PATH = "api/user/cdid";
    private static final String PREFS_NAME = "core_user";
    private static final String KEY_USER = "user";

    /**
     * The "data" object of the last successful login; null until a login sets it or user() loads
     * it from preferences.
     */
    private JSONObject user;

    @Override
    public WxUserLoginResult getWxUserInfo() {
        JSONObject data = user();
        // Goes through the JSON text into the bean with fastjson, so each call builds a new bean.
        return data == null ? null : JSON.parseObject(data.toString(), WxUserLoginResult.class);
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        post(LOGIN_PATH, AdCoreConfig.getParams().getRequestParamsProvider().getRequestParams(), response -> {
            JSONObject data = response.optJSONObject("data");
            // A code other than 200, a missing code (read as -1) or a missing data object goes to
            // the error listener as a VolleyError holding the whole answer text; nothing is stored
            // then.
            if (response.optInt("code", -1) != 200 || data == null) {
                errorListener.onErrorResponse(new VolleyError(response.toString()));
                return;
            }
            // The field is set before the preferences write because apply() writes in the
            // background; the getWxUserInfo() call below reads the new data from this field.
            user = data;
            prefs().edit().putString(KEY_USER, data.toString()).apply();
            listener.onResponse(getWxUserInfo());
        }, errorListener);
    }

    @Override
    public boolean hasBindWxInfo() {
        JSONObject data = user();
        return data != null && data.optBoolean("hasBindWx");
    }

    @Override
    public boolean hasBindAliInfo() {
        JSONObject data = user();
        return data != null && data.optBoolean("hasBindAli");
    }

    @Override
    public long getUserAttributionTime() {
        JSONObject data = user();
        return data == null ? 0 : data.optLong("attributionTime");
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = AdCoreConfig.getParams().getRequestParamsProvider().getRequestParams();
        try {
            // A failed put is only printed; the request is still sent, then without the cdid.
            body.put("cdid", cdid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(CDID_PATH, body, listener, errorListener);
    }

    private static void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        // Exactly one slash ends up between host and path whether or not the configured host ends
        // with one.
        String host = AdCoreConfig.getHost();
        NetRequest.requestBuilder(AdCoreConfig.getContext())
                .url((host.endsWith("/") ? host : host + "/") + path)
                .method(Request.Method.POST)
                .json(body)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }

    private JSONObject user() {
        // Loads at most once per success; if the saved text does not parse, the field stays null
        // and the parse is tried again on each later call.
        if (user == null) {
            String saved = prefs().getString(KEY_USER, null);
            if (saved != null) {
                try {
                    user = new JSONObject(saved);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return user;
    }

    private static SharedPreferences prefs() {
        return AdCoreConfig.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
