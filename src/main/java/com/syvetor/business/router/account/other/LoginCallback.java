/*
 * Reports when a login starts, with its style, and when it fails; WEIXIN is the only style.
 */
package com.syvetor.business.router.account.other;

public interface LoginCallback {

    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onLoginFailed();
}
