package com.telmeno.core.support.api;

import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

/**
 * Steps and result of a game account login.
 */
public interface LoginListener {
    void onStart();

    void onLoginSuccess(GameAccountLoginResponse response);

    void onLoginFailure(String error);

    void onCancel();

    void onClose();

    void onFinish();

    /** The player chose to play as a tourist. */
    default void onTouristLogin() {
    }

    /** The player confirmed the end of the device account's login. */
    default void onConfirm() {
    }

    /** The real-name registration went through. */
    default void onRealNameVerified() {
    }
}
