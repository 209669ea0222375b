package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

/**
 * Class which provides APIs for systemUI tint management across various android
 * versions with KitKat or above.
 * <p/>
 * Use {@link StatusBarTint.TintConfig} you can get the status/navigation bar
 * height in pixels and screen pixel info which may be helpful for other
 * developments.
 * <p/>
 * Use {@link StatusBarTint#setTintColor(int)} or
 * {@link StatusBarTint#setTintResource(int)} or
 * {@link StatusBarTint#setTintDrawable(Drawable)} you can specify the tint's
 * style. Use {@link StatusBarTint#setTintAlpha(float)} you can set the alpha of
 * tint.
 *
 */
public class StatusBarTint {
    // 反射读取的属性值，用于判断是否存在导航栏
    private static String propertyValue;

    static {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> targetClass = Class.forName(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method method = targetClass.getDeclaredMethod(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
                method.setAccessible(true);
                propertyValue = (String) method.invoke(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Throwable e) {
                propertyValue = null;
            }
        }
    }

    private View statusBarTintView;

    private View navBarTintView;

    private final StatusBarTint.TintConfig config;

    private boolean statusBarTintEnabled;

    private boolean navBarTintEnabled;

    private boolean translucentStatus;
    private boolean translucentNavigation;

    public StatusBarTint(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        // check theme attrs
        if (Build.VERSION.SDK_INT >= 19) {
            TypedArray a = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation});
            try {
                translucentStatus = a.getBoolean(0, false);
                translucentNavigation = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }

            // check window flags
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                translucentStatus = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                translucentNavigation = true;
            }
        }

        config = new StatusBarTint.TintConfig(activity, translucentStatus, translucentNavigation);

        if (!config.hasNavBar()) {
            translucentNavigation = false;
        }

        if (translucentStatus) {
            // add status bar view
            addStatusBarView(activity, decorViewGroup);
        }
        if (translucentNavigation) {
            // add navigation bar view
            addNavBarView(activity, decorViewGroup);
        }
    }

    /**
     * Enable tinting of status bar.
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        if (translucentStatus) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Enable tinting of navigation bar.
     */
    public void setNavBarTintEnabled(boolean enabled) {
        navBarTintEnabled = enabled;
        if (translucentNavigation) {
            navBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Apply the specified color tint for all system UI bars.
     */
    public void setTintColor(int color) {
        setStatusBarColor(color);
        setNavBarColor(color);
    }

    /**
     * Apply the specified color resource tint for all system UI bars.
     */
    public void setTintResource(int res) {
        setStatusBarResource(res);
        setNavBarResource(res);
    }

    /**
     * Apply the specified drawable or color resource to the system UI bars.
     */
    public void setTintDrawable(Drawable drawable) {
        setStatusBarDrawable(drawable);
        setNavBarDrawable(drawable);
    }

    /**
     * Apply the specified alpha to all system UI bars.
     */
    public void setTintAlpha(float alpha) {
        setStatusBarAlpha(alpha);
        setNavBarAlpha(alpha);
    }

    /**
     * Apply the specified color tint to the status bar.
     */
    public void setStatusBarColor(int color) {
        if (translucentStatus) {
            statusBarTintView.setBackgroundColor(color);
        }
    }

    /**
     * Apply the specified color resource tint to the status bar.
     */
    public void setStatusBarResource(int res) {
        if (translucentStatus) {
            statusBarTintView.setBackgroundResource(res);
        }
    }

    /**
     * Apply the specified drawable or color resource to the status bar.
     */
    public void setStatusBarDrawable(Drawable drawable) {
        if (translucentStatus) {
            statusBarTintView.setBackgroundDrawable(drawable);
        }
    }

    public void setStatusBarAlpha(float alpha) {
        if (translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarTintView.setAlpha(alpha);
        }
    }

    /**
     * Apply the specified color tint to the navigation bar.
     */
    public void setNavBarColor(int color) {
        if (translucentNavigation) {
            navBarTintView.setBackgroundColor(color);
        }
    }

    /**
     * Apply the specified color resource tint to the navigation bar.
     */
    public void setNavBarResource(int res) {
        if (translucentNavigation) {
            navBarTintView.setBackgroundResource(res);
        }
    }

    /**
     * Apply the specified drawable or color resource to the navigation bar.
     */
    public void setNavBarDrawable(Drawable drawable) {
        if (translucentNavigation) {
            navBarTintView.setBackgroundDrawable(drawable);
        }
    }

    public void setNavBarAlpha(float alpha) {
        if (translucentNavigation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navBarTintView.setAlpha(alpha);
        }
    }

    /**
     * Get the system UI tint configuration.
     */
    public StatusBarTint.TintConfig getConfig() {
        return config;
    }

    /**
     * Is tinting enabled for the status bar?
     */
    public boolean isStatusBarTintEnabled() {
        return statusBarTintEnabled;
    }

    /**
     * Is tinting enabled for the navigation bar?
     */
    public boolean isNavBarTintEnabled() {
        return navBarTintEnabled;
    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarTintView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        if (translucentNavigation && !config.isTablet()) {
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setBackgroundColor(STATUS_BAR_SCRIM_COLOR);
        statusBarTintView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarTintView);
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarTintView = new View(context);
        FrameLayout.LayoutParams params;
        if (config.isTablet()) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(config.getNavBarWidth(),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarTintView.setLayoutParams(params);
        navBarTintView.setBackgroundColor(STATUS_BAR_SCRIM_COLOR);
        navBarTintView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarTintView);
    }

    /**
     * Class which describes system UI geometry.
     */
    public static class TintConfig {

        private static final String statusBarHeightRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarHeightPortraitRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarHeightLandscapeRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarWidthRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarVisibilityRes = StringDecoder.decode(new byte[]{}, new byte[]{});

        private final int statusBarHeight;

        private final int actionBarHeight;

        private final boolean hasNavBar;

        private final int navBarHeight;

        private final int navBarWidth;

        private final boolean isPortrait;


        private final float smallestWidthDp;

        private final boolean translucentStatus;

        private final boolean translucentNavigation;

        private TintConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
            Resources res = activity.getResources();
            isPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = getSmallestWidthDp(activity);
            statusBarHeight = getDimenByName(res, StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionBarHeight = loadActionBarHeight((Context) activity);
            navBarHeight = loadNavBarHeight(activity);
            navBarWidth = loadNavBarWidth(activity);
            hasNavBar = navBarHeight > 0;
            this.translucentStatus = translucentStatus;
            this.translucentNavigation = translucentNavigation;
        }

        private int loadActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
            return result;
        }

        private int loadNavBarHeight(Context context) {
            int result = 0;
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (hasNavBarResource(context)) {
                    String key = isPortrait ? navBarHeightPortraitRes : navBarHeightLandscapeRes;
                    result = getDimenByName(res, key);
                }
            }
            return result;
        }

        private int loadNavBarWidth(Context context) {
            int result = 0;
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (hasNavBarResource(context)) {
                    String key = navBarWidthRes;
                    result = getDimenByName(res, key);
                }
            }
            return result;
        }

        /**
         * 此方法用来判断是否存在NavigationBar
         */
        private boolean hasNavBarResource(Context context) {
            Resources res = context.getResources();
            int id = res.getIdentifier(navBarVisibilityRes, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean oneStatus = true;
            if (id != 0) {
                boolean configStatus = res.getBoolean(id);
                // 按属性值强制关闭或保持开启，其余情况以资源配置为准
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(propertyValue)) {
                    oneStatus = false;
                } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(propertyValue)) {
                    oneStatus = configStatus;
                }
                return oneStatus;
            }
            // 没有该资源时，以是否存在实体菜单键判断
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        private int getDimenByName(Resources res, String name) {
            int id = res.getIdentifier(name, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        private float getSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        /**
         * Should a navigation bar appear at the bottom of the screen in the
         * current device configuration?
         * A navigation bar may appear on the right side of the screen in certain
         * configurations.
         */
        public boolean isTablet() {

            return smallestWidthDp >= 600 || isPortrait;
        }

        /**
         * Get the height of the system status bar.
         *
         * @return The height of the status bar (in pixels).
         */
        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        /**
         * Get the height of the action bar.
         *
         * @return The height of the action bar (in pixels).
         */
        public int getActionBarHeight() {
            return actionBarHeight;
        }

        /**
         * Does this device have a system navigation bar?
         *
         * @return True if this device uses soft key navigation, False otherwise.
         */
        public boolean hasNavBar() {
            return hasNavBar;
        }

        /**
         * Get the height of the system navigation bar.
         *
         * @return The height of the navigation bar (in pixels). If the device does not have
         * soft navigation keys, this will always return 0.
         */
        public int getNavBarHeight() {
            return navBarHeight;
        }

        /**
         * Get the width of the system navigation bar when it is placed vertically on the screen.
         *
         * @return The width of the navigation bar (in pixels). If the device does not have
         * soft navigation keys, this will always return 0.
         */
        public int getNavBarWidth() {
            return navBarWidth;
        }

        /**
         * Get the layout inset for any system UI that appears at the top of the screen.
         *
         * @param withActionBar    True to include the height of the action bar, False otherwise.
         */
        public int getInsetTop(boolean withActionBar) {
            int inset = translucentStatus ? statusBarHeight : 0;
            if (withActionBar) {
                inset += actionBarHeight;
            }
            return inset;
        }

        /**
         * Get the layout inset for any system taskbars that appear at the bottom of the screen.
         *
         * @return The bottom inset (in pixels).
         */
        public int getNavBarPaddingBottom() {
            return (translucentNavigation && isTablet()) ? navBarHeight : 0;
        }

        /**
         * Get the layout inset for any system taskbars that appear at the right of the screen.
         *
         * @return The right inset (in pixels).
         */
        public int getNavBarPaddingRight() {
            return (translucentNavigation && !isTablet()) ? navBarWidth : 0;
        }
    }

    /**
     * The default systemUI tint color.
     */
    public static final int STATUS_BAR_SCRIM_COLOR = 0x99000000;
}
