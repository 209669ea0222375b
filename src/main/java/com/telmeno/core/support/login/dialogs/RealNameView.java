package com.telmeno.core.support.login.dialogs;

/**
 * A dialog where the player registers with a real name and an ID card number: told how the check went.
 */
public interface RealNameView {

    /** A field is empty or the two passwords differ. */
    void showInputError();

    /** The ID card number is refused, with the reason. */
    void showIdCardError(String tip);

    /** The user agreement isn't ticked. */
    void showClauseTip();

    void showError(String message);

    void clearInput();

    void dismissView();
}
