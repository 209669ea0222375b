package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/**
 * The core's user: the server's record of this device's user.
 */
public interface IUserService {

    /** The user as the last login answered it; null before the first login. */
    WxUserLoginResult getWxUserInfo();

    /** Logs the user in with the request header (the device's fields); answers the user. */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /** When the server attributed the user to the app (ms); 0 before the first login. */
    long getUserAttributionTime();

    /** Sends the core's device id (cdid) of the user to the server. */
    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
