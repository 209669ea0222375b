/*
 * A facade over StatusBarUtil in which every method passes its arguments unchanged to a single
 * StatusBarUtil call and adds no logic of its own.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

public class WindowHelper {

    public static void enableImmersive(Activity activity) {
        StatusBarUtil.setTranslucentStatus(activity);
    }

    public static void setLightStatusBar(Activity activity, boolean lightMode) {
        StatusBarUtil.setStatusBarMask(activity, lightMode);
    }

    public static int getStatusBarHeight(Resources resources) {
        return StatusBarUtil.getStatusBarHeight(resources);
    }
    
    public static int getNavigationBarHeight(Resources resources) {
        // The value is whatever StatusBarUtil.getStatusBarHeightSafe computes from these
        // resources.
        return StatusBarUtil.getStatusBarHeightSafe(resources);
    }
    
    public static void setStatusBarColorAndMode(Activity activity,boolean isImmersive, int color, int alpha) {
        StatusBarUtil.applyStatusBarColor(activity,isImmersive, color, alpha);
    }

    public static void disableImmersive(Activity activity) {
        // Consists only of the call to StatusBarUtil.setLightStatusBarText; nothing else is reset
        // here.
        StatusBarUtil.setLightStatusBarText(activity);
    }

    public static void adjustViewPadding(Context context, View view) {
        StatusBarUtil.setStatusBarHeightToView(context, view);
    }

    public static void applyWindowInsets(Window window) {
        StatusBarUtil.setFullScreenFlags(window);
    }
}
