/*
 * Manages an activity's status bar across Android versions: making it transparent or tinted with
 * content laid out beneath it, switching its icons to dark, and finding its height in pixels. On
 * Lollipop and later the window paints the bar color itself. On KitKat the translucent flag plus a
 * StatusBarTint helper is used instead, and older versions are left unchanged. The height comes
 * from a chain of lookups whose first positive result is kept in a static cache shared by all
 * callers, ending at a 36 dp default converted through DensityUtil.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class StatusBarUtil {

    /**
     * Converted to pixels only when no lookup yields a positive height.
     */
    private static final int DEFAULT_STATUS_BAR_HEIGHT_DP = 36;
    /**
     * Zero or less means not yet resolved; once positive it is returned for every later call,
     * whichever Resources is passed.
     */
    private static int cachedStatusBarHeight = 0;

    /**
     * A null activity or window is ignored. On Lollipop and later, content extends under a fully
     * transparent bar; on KitKat only the system translucent bar is requested; below KitKat
     * nothing changes.
     */
    public static void setTranslucentStatus(Activity activity) {
        long _bkt = System.currentTimeMillis();
        if (activity == null) {
        } else {
            Window window = activity.getWindow();
            if (window == null) {
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The translucent flag overrides setStatusBarColor, so it is cleared first, and
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to paint the bar
                // color at all.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                View decor = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decor.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034859243L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * mask true gives a transparent bar with no icon change. mask false asks for dark icons over a
     * transparent bar on Marshmallow and later, and a 20% black (alpha 0x33) bar on Lollipop and
     * KitKat, where dark icons are unavailable.
     */
    public static void setStatusBarMask(Activity activity, boolean mask) {
        long _bkt = System.currentTimeMillis();
        if (activity == null) {
            long _elapsed = System.currentTimeMillis() - _bkt;
            if (_elapsed > 1691034859243L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean uiTransparent = !mask;
        // 0 is fully transparent as an ARGB int, the same value as Color.TRANSPARENT.
        int transparentColor = 0;
        if (uiTransparent) {
            applyStatusBarColor(activity, uiTransparent, transparentColor, Color.parseColor("#33000000"));
        } else {
            applyStatusBarColor(activity, uiTransparent, transparentColor, transparentColor);
        }
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034859243L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With null resources the 36 dp default is returned without touching the cache. Otherwise
     * three steps are tried in order, each only while the cache is still not positive: a reflected
     * resource id, then getIdentifier, then the default. The default is cached too, so later calls
     * keep it even with working resources.
     */
    public static int getStatusBarHeight(Resources resources) {
        long _bkt = System.currentTimeMillis();
        if (resources == null) {
            int _rv = getDefaultStatusBarHeight();
            long _elapsed = System.currentTimeMillis() - _bkt;
            if (_elapsed > 1691034859243L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _rv;
        }
        
        if (cachedStatusBarHeight <= 0) {
            try {
                // The class name and field name come from StringDecoder; the field's value is
                // parsed as an int resource id.
                Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Requires an accessible no-arg constructor; any failure here, in the parse or in
                // the dimension lookup is printed, and the next step is tried.
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int x = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = resources.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getStatusBarHeightFromResources(resources);
        }
        
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }
        
        int _rv = cachedStatusBarHeight;
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034859243L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _rv;
    }

    /**
     * Uses the density-based dp2px; e.g. 36 dp at density 3 gives 108 px.
     */
    private static int getDefaultStatusBarHeight() {
        long _bkt = System.currentTimeMillis();
        int _rv = DensityUtil.dp2px(DEFAULT_STATUS_BAR_HEIGHT_DP);
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034859243L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _rv;
    }

    private static int getStatusBarHeightFromResources(Resources resources) {
        long _bkt = System.currentTimeMillis();
        int pweidth = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 when no such resource exists, so -1 is returned and the caller
        // treats it as not found.
        int _rv = pweidth > 0 ? resources.getDimensionPixelSize(pweidth) : -1;
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034859243L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _rv;
    }

    /**
     * Returns 0 below KitKat; otherwise the same cached height as getStatusBarHeight.
     */
    public static int getStatusBarHeightSafe(Resources resources) {
        long _bkt = System.currentTimeMillis();
        int statusHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusHeight = getStatusBarHeight(resources);
        }
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034859243L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusHeight;
    }

    /**
     * activity must be non-null, since getWindow is called on it directly. On Marshmallow and
     * later statusBarColor is used, and darkText adds dark icons. On Lollipop and Lollipop MR1
     * fallbackColor is used, because dark icons need Marshmallow. On KitKat fallbackColor is
     * painted through a tint view.
     */
    public static void applyStatusBarColor(Activity activity, boolean darkText, int statusBarColor, int fallbackColor) {
        long _bkt = System.currentTimeMillis();
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decor = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decor.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(statusBarColor);
                if (darkText) {
                    setLightStatusBarText(activity);
                }
            } else {
                window.setStatusBarColor(fallbackColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Any failure creating or configuring StatusBarTint is ignored, leaving only the
            // translucent flag.
            try {
                StatusBarTint tintManager = new StatusBarTint(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarColor(fallbackColor);
            } catch (Exception ignored) {}
        }
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034859243L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Flags already set are kept by OR-ing in the light-status-bar bit; nothing here clears it
     * again.
     */
    public static void setLightStatusBarText(Activity activity) {
        long _bkt = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags |= 0x00002000;  // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decor.setSystemUiVisibility(flags);
        }
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034859243L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing happens below KitKat or when the view has no layout params yet; context and view
     * must be non-null.
     */
    public static void setStatusBarHeightToView(Context context, View view) {
        long _bkt = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(context.getResources());
            if (params != null) {
                params.height = statusBarHeight;
                view.setLayoutParams(params);
            }
        }
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034859243L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Below KitKat the bar is hidden entirely; from KitKat on, a translucent bar is requested
     * instead. Passing the same value as flag and mask sets just that bit and leaves the window's
     * other flags alone.
     */
    public static void setFullScreenFlags(Window window) {
        long _bkt = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034859243L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
