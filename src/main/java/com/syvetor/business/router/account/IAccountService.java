/*
 * Declares the account operations that other modules call without depending on the account
 * module's classes.
 */
package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

import unnamed.AppConfig;
import unnamed.CallbackListener;
import unnamed.UserConfigCallback;

/**
 * The account service, obtained through ARouter (RouterServiceManager.getAccountService()).
 */
public interface IAccountService extends IProvider {

    String getToken();

    void setChannelId(String channel);

    void loginSocial(Context context, CallbackListener listener);

    /**
     * The outcome arrives through AlipayAuthCallback's success, failure or cancel method.
     */
    void loginAlipay(Context activity, AlipayAuthCallback callback);

    String getAccountId();

    void refreshConfig();

    /**
     * fetchConfig hands its result to the callback, while getConfig returns a config directly.
     */
    void fetchConfig(UserConfigCallback callback);

    AppConfig getConfig();
}
