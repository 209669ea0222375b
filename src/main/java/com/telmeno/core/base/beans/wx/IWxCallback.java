package com.telmeno.core.base.beans.wx;

/**
 * The answer of a WeChat authorization started by the core.
 */
public interface IWxCallback {
    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);

    void loginCallback(WxUserLoginResult wxUserLoginResult);

    /** WeChat's own answer, before the result above. */
    void onResp(com.tencent.mm.opensdk.modelbase.BaseResp baseResp);
}
