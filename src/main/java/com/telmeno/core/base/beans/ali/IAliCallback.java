package com.telmeno.core.base.beans.ali;

/**
 * The answer of an Alipay authorization started by the core.
 */
public interface IAliCallback {
    void onLoginSuccessful(AliUserLoginResult loginResult);

    void onLoginFailure(String message);
}
