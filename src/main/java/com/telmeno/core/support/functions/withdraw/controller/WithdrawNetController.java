package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The withdraw service of the app's server: binds the user's withdraw account and lists the user's withdraw records
 * and coin tasks. Each request POSTs the logged-in user's id (the core's user service) with its own fields to
 * host + its path; CoinManager logs the user in first.
 */
public class WithdrawNetController {
    public static final String BIND_WX_PATH = "api/withdraw/bind-wx";
    public static final String BIND_ACCOUNT_PATH = "api/withdraw/bind-account";
    public static final String RECORDS_PATH = "api/withdraw/records";
    public static final String TASKS_PATH = "api/withdraw/tasks";

    private final Context context;

    public WithdrawNetController(Context context) {
        this.context = context;
    }

    /** Binds the user's WeChat as the withdraw account, with WeChat's access token and the user's openid. */
    public void bindWx(String accessToken, String openId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(BIND_WX_PATH, body("accessToken", accessToken, "openId", openId), listener, errorListener);
    }

    /** Binds a withdraw account: type 1 WeChat, 2 Alipay; the account and the name of its holder. */
    public void bindAccount(int type, String account, String name, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(BIND_ACCOUNT_PATH, body("type", type, "account", account, "name", name), listener, errorListener);
    }

    public void fetchRecords(String coinCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(RECORDS_PATH, body("coinCode", coinCode), listener, errorListener);
    }

    public void fetchTasks(String coinCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(TASKS_PATH, body("coinCode", coinCode), listener, errorListener);
    }

    private static JSONObject body(Object... fields) {
        JSONObject body = new JSONObject();
        IUserService userService = ServiceLocator.getService(IUserService.class);
        WxUserLoginResult user = userService == null ? null : userService.getWxUserInfo();
        try {
            body.put("userId", user == null ? null : user.getUserId());
            for (int i = 0; i < fields.length; i += 2) {
                body.put((String) fields[i], fields[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String host = AdCoreConfig.getHost();
        NetRequest.requestBuilder(context)
                .url((host.endsWith("/") ? host : host + "/") + path)
                .method(Request.Method.POST)
                .json(body)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
