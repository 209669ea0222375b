/*
 * Returns the screen density in dots per inch from the given resources, for example 480 on an
 * xxhdpi screen.
 */
package unnamed;

import android.content.res.Resources;

/**
 * 屏幕信息：屏幕密度（dpi）。
 */
public class DisplayHelper {
    private static final DisplayHelper INSTANCE = new DisplayHelper();

    public static DisplayHelper getInstance() {
        return INSTANCE;
    }

    public int getScreenInfo(Resources resources) {
        return resources.getDisplayMetrics().densityDpi;
    }
}
