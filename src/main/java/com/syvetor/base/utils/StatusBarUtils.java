/*
 * Applies a status bar color and a light or dark status bar mode to an Activity or Window. Android
 * members are looked up by reflection once, in the static initializer, and when one is absent the
 * code falls back to lower-level routes. setStatusBarColor first tries a reflected Activity
 * method. Otherwise it picks a mode from the color's luminance and either sets both the mode and
 * the window color or only the mode, depending on whether the reflected layout-params field
 * exists. The mode goes through setLightStatusBarInternal to a reflected Activity method or to
 * setWindowLightStatusBar, which uses a layout flag before API 23 and a decor view visibility bit
 * from API 23 on.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * These four statics are written only in the static block; a failed lookup leaves the
     * reference null, and every later use checks for null before calling it.
     */
    private static Method statusBarColorMethod;
    private static Method lightStatusBarMethod;
    private static Field statusBarColorField;
    /**
     * Stays 0 when its lookup fails, and a zero mask makes setSystemUiLightFlag change nothing.
     */
    private static int lightSystemUiFlag;

    // 反射获取状态栏相关的方法和字段，不存在时保持为空
    static {
        // Each lookup has its own try, so one absent member does not stop the others from being
        // resolved.
        try {
            statusBarColorMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            lightStatusBarMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            statusBarColorField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            Field f = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getInt(null) reads a static field's value, which is kept as the bit mask used by
            // setSystemUiLightFlag.
            lightSystemUiFlag = f.getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares on the 0 to 255 scale from luminance; with grayScale 50, pure blue (29) gives true
     * and pure red (75) gives false.
     */
    public static boolean isLuminanceBelow(int color, int grayScale) {
        int gray = luminance(color);
        return gray < grayScale;
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity
     * @param color
     */
    public static void setStatusBarColor(Activity activity, final int color) {
        // The reflected Activity method, when present, takes the color alone and no mode is
        // computed.
        if (statusBarColorMethod != null) {
            try {
                statusBarColorMethod.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            final boolean isLightMode = isLuminanceBelow(color, 50);
            if (statusBarColorField != null) {
                // Passing isLightMode as needSystemLightFlag means that, without the reflected
                // Activity method, the window flag is set only when the mode is true and is not
                // cleared on this path.
                setLightStatusBarInternal(activity, isLightMode, isLightMode);
                Window window = activity.getWindow();
                setWindowStatusBarColor(window, color);
            } else {
                // Without the color field, only the mode is applied and the color itself is not
                // written.
                setStatusBarLightMode(activity, isLightMode);
            }
        }
    }

    public static void setWindowStatusBarColor(final Window window, final int color) {
        try {
            setWindowAttributeField(window, color);
            // Greater than 22 means API 23 or later; the decor view flag is set to true whatever
            // the color is.
            if (Build.VERSION.SDK_INT > 22) {
                setSystemUiLightFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        setLightStatusBarInternal(activity, lightMode, true);
    }

    /**
     * Reads a bit mask from the int field called name and sets or clears it in a second int flags
     * field of lp, in place. It returns true only when the flags value changed, and false when
     * nothing changed or when anything is thrown.
     */
    private static boolean updateLayoutFlag(WindowManager.LayoutParams lp, String name, boolean value) {
        try {
            // getDeclaredField searches only the runtime class of lp, not its superclasses.
            Field field = lp.getClass().getDeclaredField(name);
            field.setAccessible(true);
            int bitValue = field.getInt(lp);
            Field flagsField = lp.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            flagsField.setAccessible(true);
            int currentValue = flagsField.getInt(lp);
            int finalBitValue;
            if (value) {
                finalBitValue = currentValue | bitValue;
            } else {
                finalBitValue = currentValue & ~bitValue;
            }
            // Example: flags 0b0100 with mask 0b0010 and value true become 0b0110 and the method
            // returns true; if the bit was already set, nothing is written.
            if (currentValue != finalBitValue) {
                flagsField.setInt(lp, finalBitValue);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    private static void setSystemUiLightFlag(final View decorView, final boolean isLightMode) {
        // Example: vis 0x0001 with mask 0x2000 becomes 0x2001 when isLightMode is true; clearing
        // uses AND with the inverted mask.
        int vis = decorView.getSystemUiVisibility();
        final int finalVis;
        if (isLightMode) {
            finalVis = vis | lightSystemUiFlag;
        } else {
            finalVis = vis & ~lightSystemUiFlag;
        }
        // Skips setSystemUiVisibility when the bit already has the wanted state.
        if (vis != finalVis) {
            decorView.setSystemUiVisibility(finalVis);
        }
    }

    private static void setWindowAttributeField(final Window window, final int color) {
        WindowManager.LayoutParams lp = window.getAttributes();
        if (statusBarColorField != null) {
            try {
                // Writes and pushes the params back with setAttributes only when the stored color
                // differs from the new one.
                if (statusBarColorField.getInt(lp) != color) {
                    statusBarColorField.set(lp, color);
                    window.setAttributes(lp);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setWindowLightStatusBar(final Window window, boolean lightMode) {
        // Before API 23 only the layout flag in lp is changed; lp is updated in place and the
        // result of updateLayoutFlag is not used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WindowManager.LayoutParams lp = window.getAttributes();
            updateLayoutFlag(lp, StringDecoder.decode(new byte[]{}, new byte[]{}), lightMode);
        } else {
            View decorView = window.getDecorView();
            if (decorView != null) {
                setSystemUiLightFlag(decorView, lightMode);
                // Also resets the reflected color field to 0 if it holds another value.
                setWindowAttributeField(window, 0);
            }
        }
    }

    private static void setLightStatusBarInternal(Activity activity, boolean lightMode, boolean needSystemLightFlag) {
        // The reflected Activity method takes priority; the window route runs only when it is
        // absent and needSystemLightFlag is true.
        if (lightStatusBarMethod != null) {
            try {
                lightStatusBarMethod.invoke(activity, lightMode);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            if (needSystemLightFlag) {
                Window window = activity.getWindow();
                setWindowLightStatusBar(window, lightMode);
            }
        }
    }

    /*
     * 近似亮度：(R*38 + G*75 + B*15) >> 7，
     * ((color & 0xFF0000) >> 16) 为红色分量，(color & 0xFF) 为蓝色分量
     */
    public static int luminance(int c) {
        // The weights 38, 75 and 15 add up to 128, so the shift keeps results in 0 to 255 and
        // alpha is masked out. Example: 0xFFFFFF gives 255*128>>7 = 255, and 0xFF0000 gives
        // 9690>>7 = 75.
        int luma = (((c & 0xFF0000) >> 16) * 38 + ((c & 0x00FF00) >> 8) * 75 + (c & 0x0000FF) * 15) >> 7;
        return luma;
    }
}
