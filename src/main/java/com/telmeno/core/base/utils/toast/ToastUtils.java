/*
 * Thin wrappers over Toast: makeText hands the toast back unshown for the caller to adjust, and
 * show() picks LENGTH_LONG when longDuration is true, otherwise LENGTH_SHORT.
 */
package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The core's toasts.
 */
public class ToastUtils {
    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static void show(Context context, String text, boolean longDuration) {
        makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
