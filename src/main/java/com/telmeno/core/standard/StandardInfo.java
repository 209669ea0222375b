/*
 * Builds a five-line text of the device: brand, maker, model, Android release with SDK level, and
 * screen size and density. Each call reads it fresh from Build and the system display metrics.
 */
package com.telmeno.core.standard;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The device's standard description: maker, model, system version and screen, one a line.
 */
public class StandardInfo {

    public static String getInfo() {
        // Uses system resources, so no Context is needed; the last line reads like "screen:
        // 1080x2340, 440dpi".
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return "brand: " + Build.BRAND
                + "\nmanufacturer: " + Build.MANUFACTURER
                + "\nmodel: " + Build.MODEL
                + "\nandroid: " + Build.VERSION.RELEASE + " (sdk " + Build.VERSION.SDK_INT + ")"
                + "\nscreen: " + metrics.widthPixels + "x" + metrics.heightPixels + ", " + metrics.densityDpi + "dpi";
    }
}
