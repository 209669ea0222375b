/*
 * A two-button dialog. Cancel only closes it. Confirm closes it and then runs the Runnable given
 * to newInstance.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;

import com.telmeno.core.R;

/**
 * Asks before the player leaves the account; runs the given action on confirmation.
 */
public class ExitConfirmDialog extends BaseAntiDialog {

    private final Runnable onConfirm;

    private ExitConfirmDialog(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    public static ExitConfirmDialog newInstance(Runnable onConfirm) {
        return new ExitConfirmDialog(onConfirm);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_exit_confirm;
    }

    @Override
    protected void onViewCreated(View view) {
        view.findViewById(R.id.anti_cancel).setOnClickListener(v -> dismiss());
        // The dialog is dismissed before onConfirm runs, so the action starts with this dialog
        // gone.
        view.findViewById(R.id.anti_confirm).setOnClickListener(v -> {
            dismiss();
            onConfirm.run();
        });
    }
}
