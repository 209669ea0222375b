package com.syvetor.business.wx;

import android.content.Context;

import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConstants2;

/**
 * Asks WeChat to authorize the user through the WeChat SDK. WeChat answers at the app's WXEntryActivity, which hands
 * the answer back here to the callback of the authorization under way.
 */
public class WxAuthorizer {

    private static final String SCOPE = "snsapi_userinfo";

    private static IWxCallback pending;

    public static void authorize(Context context, IWxCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants2.wxAppId, false);
        api.registerApp(AppConstants2.wxAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        req.state = String.valueOf(System.currentTimeMillis());
        pending = callback;
        if (!api.sendReq(req)) {
            pending = null;
            callback.onWxLoginAuthorizeResult(new WxLoginResult(BaseResp.ErrCode.ERR_SENT_FAILED, null));
        }
    }

    /** WeChat's answer to an authorization: goes to the callback waiting for it, if any. */
    static void onAuthResp(SendAuth.Resp resp) {
        IWxCallback callback = pending;
        pending = null;
        if (callback == null) {
            return;
        }
        callback.onResp(resp);
        callback.onWxLoginAuthorizeResult(new WxLoginResult(resp.errCode, resp.code));
    }
}
