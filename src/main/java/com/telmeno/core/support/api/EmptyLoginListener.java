/*
 * Login listener whose callbacks all do nothing, usable wherever a LoginListener is required but
 * no login events need handling.
 */
package com.telmeno.core.support.api;

import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

public class EmptyLoginListener implements LoginListener {

    @Override
    public void onLoginSuccess(GameAccountLoginResponse response) {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onLoginFailure(String error) {

    }
}
