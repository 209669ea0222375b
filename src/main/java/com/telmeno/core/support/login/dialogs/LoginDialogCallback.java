package com.telmeno.core.support.login.dialogs;

/**
 * Events of the login dialog.
 */
public interface LoginDialogCallback {
    void onShow();

    void onDismiss();

    /** A button of the dialog, by its action code. */
    void onAction(String code);

    void onCancel();

    void onClose();
}
