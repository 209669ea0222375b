/*
 * Returns the height in pixels of the top display cutout, read from the decor view's root window
 * insets, or 0 when none can be read.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * 刘海屏：刘海在顶部占的高度（px），没有刘海或取不到时为 0。
 */
public class NotchUtils {

    public static int getNotchHeight(Activity activity) {
        // Display cutout APIs exist only from Android 9 (P), so earlier versions report 0.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        // Root insets are null until the decor view is attached, so a call before the window is
        // shown gives 0.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
        return cutout != null ? cutout.getSafeInsetTop() : 0;
    }
}
