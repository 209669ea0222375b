package com.telmeno.core.support.login.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.telmeno.core.support.api.AppSupportManager;

/**
 * Base of the login and anti-addiction dialogs: each is made without a context and, when shown, inflates its layout
 * over the app's current activity. The player has to answer it through its buttons (it can't be cancelled).
 */
public abstract class BaseAntiDialog {
    private Dialog dialog;

    protected abstract int getLayoutId();

    /** Finds the views of the freshly inflated layout and wires its buttons. */
    protected abstract void onViewCreated(View view);

    public void show() {
        Activity activity = AppSupportManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        onViewCreated(view);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    protected static String textOf(EditText input) {
        return input.getText().toString().trim();
    }
}
