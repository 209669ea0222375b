package com.telmeno.core.support.login.dialogs;

/**
 * A dialog where the player logs in with an account: told how the login went.
 */
public interface AccountLoginView {

    /** The user agreement isn't ticked. */
    void showAgreementTip();

    /** Account or password is empty. */
    void showEmptyInputTip();

    void showError(String message);

    void onLoginSucceeded();
}
