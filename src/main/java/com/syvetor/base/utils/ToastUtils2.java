/*
 * Builds toasts from the application context and hooks the toast's handler on API 25 only. The
 * other three methods are shorthands that end in the same three-argument makeText.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.syvetor.base.toast.Api25Toast;

/**
 * Makes the app's toasts; on Android 7.1 their handler is hooked so a lost window token does not crash.
 */
public class ToastUtils2 {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // The application context keeps the toast from holding a reference to an activity that may
        // be finishing.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Api25Toast.hookToast(toast);
        }
        return toast;
    }

    /**
     * Unlike the three-argument overload, this one shows the toast at once with LENGTH_SHORT and
     * returns nothing.
     */
    public static void makeText(Context context, CharSequence text) {
        makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, CharSequence text) {
        makeText(context, text);
    }

    public static Toast createToast(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }
}
