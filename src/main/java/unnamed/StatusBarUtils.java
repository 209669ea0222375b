/*
 * Static helpers that colour or clear the status bar for each API level and offset views by its
 * height. The height is worked out once and cached: first from the top of the decor view's visible
 * frame, else from a system dimension resource looked up by decoded names. On API 21 and above the
 * Window methods are used directly. On 19–20 a StatusBarTint draws its own overlay view in the
 * decor. Below 19, the colour and transparency calls do nothing. Dark status icons are toggled
 * only on API 23 and above.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

/**
 * 状态栏适配
 */
public class StatusBarUtils {
    /**
     * Zero means not loaded yet; once it is positive, it is never worked out again.
     */
    private static int statusBarHeight = 0;

    /**
     * 加载状态栏高度
     */
    public static void loadStatusBarHeight(Activity activity) {
        if (statusBarHeight > 0) return;

        Rect frame = new Rect();
        // The visible frame's top edge sits below the status bar, so its offset serves as the
        // height; a result of 0 falls through to the resource lookup.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;
        if (statusBarHeight > 0) {
            return;
        }

        Resources res = activity.getResources();
        int id = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the identifier lookup returns 0, getDimensionPixelSize throws
        // Resources.NotFoundException, and this method does not catch it.
        statusBarHeight = res.getDimensionPixelSize(id);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        // Loading is lazy, so every height-based helper below works without an earlier call to
        // loadStatusBarHeight.
        if (statusBarHeight <= 0) {
            loadStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    /**
     * 状态栏兼容适配
     *
     * @param darkStatusIcon    深色状态栏图标
     * @param kitkatStatusColor 6.0 以下使用的颜色
     * @param color             6.0 及以上沉浸式状态栏的颜色
     */
    public static void applyStatusBarColor(Activity activity, boolean darkStatusIcon, int color, int kitkatStatusColor) {
        Window window = activity.getWindow();
        //5.0 及以上则直接使用系统级别的api
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_TRANSLUCENT_STATUS would override setStatusBarColor, so it is cleared first.
            // LAYOUT_FULLSCREEN lets content draw under the bar, which is why the margin helpers
            // exist.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Without this flag the window does not draw the bar background, and setStatusBarColor
            // has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Dark icons exist only from API 23. On 21–22 the icons stay light, so
            // kitkatStatusColor is used instead of color.
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(color);
                if (darkStatusIcon) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(kitkatStatusColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The flag must be set before StatusBarTint is built, because its constructor reads
            // this window flag to decide whether to add the tint view. Any failure is swallowed.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                StatusBarTint mStatusBarTintManager = new StatusBarTint(activity);
                mStatusBarTintManager.setStatusBarTintEnabled(true);
                mStatusBarTintManager.setTintColor(kitkatStatusColor);
            } catch (Exception igNore) {
            }
        }
    }

    /**
     * 设置M以上版本状态栏图标颜色为深色，即黑色
     */
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View dec = activity.getWindow().getDecorView();
            int ui = dec.getSystemUiVisibility();
            // OR-ing keeps the other system UI flags already set on the decor view.
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            dec.setSystemUiVisibility(ui);
        }
    }

    /**
     * 清除M以上版本状态栏图标的深色设置
     */
    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View dec = activity.getWindow().getDecorView();
            int ui = dec.getSystemUiVisibility();
            // Clearing only this bit leaves the fullscreen and stable layout flags in place.
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            dec.setSystemUiVisibility(ui);
        }
    }

    public static boolean isLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            int ui = activity.getWindow().getDecorView().getSystemUiVisibility();
            return (ui & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        return false;
    }


    /**
     * 设置状态栏透明
     */
    public static void makeStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 21 and above makes the bar fully transparent. On 19–20 an existing tint view is
            // only hidden, and no translucent flag is added here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                try {
                    StatusBarTint mStatusBarTintManager = new StatusBarTint(activity);
                    mStatusBarTintManager.setStatusBarTintEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置沉浸式状态栏的间距
     */
    public static void setContentTopMargin(Activity activity) {
        int statusHeight = getStatusBarHeight(activity);
        View mChildView = activity.findViewById(android.R.id.content);
        if (mChildView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) mChildView;
            View target = group.getChildAt(0);
            if (target != null) {
                // The cast throws ClassCastException if the first content child does not use
                // FrameLayout params. The margin is set rather than added, so repeated calls give
                // the same result.
                FrameLayout.LayoutParams objlp = (FrameLayout.LayoutParams) target.getLayoutParams();
                objlp.topMargin = statusHeight;
                target.setLayoutParams(objlp);
            }
        }
    }

    /**
     * 设置View的top间距
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setViewTopMargin(Activity activity, View group) {
        try {
            int statusHeight = getStatusBarHeight(activity);
            // Because of erasure, the runtime check is against MarginLayoutParams; other params
            // types throw and are caught below.
            T lp = (T) group.getLayoutParams();
            lp.topMargin = statusHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置View的paddingtop间距
     */
    public static void setViewPaddingTop(Activity activity, View group) {
        try {
            int statusHeight = getStatusBarHeight(activity);
            // Only the top padding is replaced; left, right and bottom are kept.
            group.setPadding(group.getPaddingLeft(), statusHeight, group.getPaddingRight(), group.getPaddingBottom());
            group.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置View的高度为StatusBarView的高度
     */
    public static void setViewStatusBarHeight(Activity activity, View group) {
        setViewHeightPlusStatusBar(activity, group, 0);
    }

   /**
    * 设置View的高度为StatusBarView的高度加view的高度
    */
    public static void setViewHeightPlusStatusBar(Activity activity, View group, int viewHeight) {
        try {
            int statusHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams params = group.getLayoutParams();
            // For example, a 72 px status bar and a viewHeight of 150 give a height of 222 px. A
            // view with no layout params throws here and is caught.
            params.height = statusHeight + viewHeight;

            group.setLayoutParams(params);
            group.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清除沉浸式状态栏的间距
     */
    public static void removeContentTopMargin(Activity activity) {
        int statusHeight = getStatusBarHeight(activity);
        View mChildView = activity.findViewById(android.R.id.content);
        if (mChildView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) mChildView;
            View target = group.getChildAt(0);
            if (target != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) target.getLayoutParams();
                // The margin is reduced only when it is at least the bar height. For example, 100
                // with a 72 px bar becomes 28, while 50 is left as is.
                if (lp != null && lp.topMargin >= statusHeight) {
                    lp.topMargin -= statusHeight;
                    target.setLayoutParams(lp);
                }
            }
        }
    }


    /**
     * 状态栏兼容设置
     */
    public static void setStatusBarColorCompat(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                // Only the colour is set here; it shows only if the window already draws bar
                // backgrounds and is not translucent, as applyStatusBarColor arranges.
                window.setStatusBarColor(statusColor);
            } else {
                try {
                    StatusBarTint tintManager = new StatusBarTint(activity);
                    tintManager.setStatusBarTintEnabled(true);
                    tintManager.setTintResource(statusColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
