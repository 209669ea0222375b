/*
 * Blocks the screen with a no-network layout until its retry button is tapped, then closes and
 * calls the NoNetworkCallback's onRetry; the static helper builds and shows one in a single call.
 */
package com.syvetor.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.main.R;

import unnamed.NoNetworkCallback;

/**
 * Tells the user there is no network; its button closes it and lets the caller try again.
 */
public class NoNetworkDialog extends Dialog {

    private final NoNetworkCallback callback;

    /**
     * Each call builds and shows a new instance, so repeated calls stack one dialog per call.
     */
    public static void showNoNetworkDialog(Context context, NoNetworkCallback callback) {
        new NoNetworkDialog(context, callback).show();
    }

    public NoNetworkDialog(Context context, NoNetworkCallback callback) {
        super(context);
        this.callback = callback;
        // Back presses and outside touches cannot close it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_no_network);
        findViewById(R.id.no_network_retry).setOnClickListener(v -> {
            // Closed first so the retry runs with the dialog already gone.
            dismiss();
            callback.onRetry();
        });
    }
}
