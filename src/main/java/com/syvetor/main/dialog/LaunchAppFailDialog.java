/*
 * Shows a non-cancelable retry layout whose button closes the dialog and then hands control to the
 * OnRetryListener given at construction.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.syvetor.main.R;

/**
 * Shown when the app could not be activated at launch; its button starts the app again.
 */
public class LaunchAppFailDialog extends Dialog {

    public interface OnRetryListener {
        void onRetry();
    }

    private final OnRetryListener listener;

    public LaunchAppFailDialog(Activity activity, OnRetryListener listener) {
        super(activity);
        this.listener = listener;
        // Back presses and touches outside the dialog do not close it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_launch_app_fail);
        findViewById(R.id.launch_fail_retry).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so a retry that fails again can
            // open a fresh dialog without this one still on screen.
            dismiss();
            listener.onRetry();
        });
    }
}
