package com.telmeno.core.support.api;

import unnamed.ExitCallbackHost;

/**
 * The game account login of the support module.
 */
public interface LoginSupport {

    /** Starts the login when the user isn't logged in; true when already logged in. */
    boolean tryLogin(LoginListener listener);

    /** 0 not logged in, 1 registered, 2 logged in. */
    int getLoginState();

    void setLoginStateListener(LoginStateListener listener);

    String getNickname();

    String getUserId();

    String getToken();

    ExitCallbackHost getLoginManager();
}
