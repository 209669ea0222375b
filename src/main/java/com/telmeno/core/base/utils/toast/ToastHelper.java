/*
 * Shows the text as a short toast; like any Toast call it needs a thread with a Looper.
 */
package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the core.
 */
public class ToastHelper {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
