/*
 * Wraps LoginManager's Alipay login in the core's IAliCallback. Each of the three outcomes of
 * AlipayAuthCallback leads to exactly one callback call. On success, two fields of the bean are
 * copied into an AliUserLoginResult.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import android.app.Activity;

import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.telmeno.core.base.beans.ali.AliUserLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;

import unnamed.LoginManager;

/**
 * Asks Alipay to authorize the user for the core, through the app's Alipay login (the Alipay SDK's AuthTask).
 */
public class AliAuthorizer {

    /**
     * callback must not be null, since every outcome calls it without a check.
     */
    public static void authorize(Activity activity, final IAliCallback callback) {
        LoginManager.getInstance().loginAlipay(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                AliUserLoginResult result = new AliUserLoginResult();
                result.setAuthCode(bean.aliOpenId);
                result.setUserId(bean.aliUserId);
                callback.onLoginSuccessful(result);
            }

            @Override
            public void onFailure(String errorMessage) {
                callback.onLoginFailure(errorMessage);
            }

            @Override
            public void onCancel() {
                // A cancel reaches the callback as onLoginFailure with a null message.
                callback.onLoginFailure(null);
            }
        });
    }
}
