/*
 * Offers two ways out, and each dismisses the dialog before calling the Listener. Back returns to
 * the login, and the tourist button enters tourist mode.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;

import com.telmeno.core.R;

/**
 * Explains the tourist mode (limited play time, no real name) before the player enters it.
 */
public class TipDialog extends BaseAntiDialog {

    /**
     * Called after dismiss, so a dialog the listener opens is shown alone.
     */
    public interface Listener {
        void returnToLogin();

        void enterAsTourist();
    }

    private final Listener listener;

    private TipDialog(Listener listener) {
        this.listener = listener;
    }

    public static TipDialog newInstance(Listener listener) {
        return new TipDialog(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_tip;
    }

    @Override
    protected void onViewCreated(View view) {
        view.findViewById(R.id.anti_back).setOnClickListener(v -> {
            dismiss();
            listener.returnToLogin();
        });
        view.findViewById(R.id.anti_tourist).setOnClickListener(v -> {
            dismiss();
            listener.enterAsTourist();
        });
    }
}
