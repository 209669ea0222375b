/*
 * Static helpers read device, network, locale, screen, clipboard and time-zone facts from Android
 * system services, with every service name, resource name and format string produced at run time
 * by StringDecoder.decode. Three static fields keep results across calls: the telephony device ID,
 * a secure-settings value and a dimension read through reflection. Each is refilled only when it
 * is found in its null, empty or -1 state. The methods are independent and need no setup order;
 * the only internal dependency is setViewHeightToNavigationBar calling getNavigationBarHeight.
 * Most lookups swallow exceptions and return an empty, null or fallback value instead of throwing.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.base.qmui.DeviceHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoUtils {
    /**
     * These are the codes returned by getDeviceType.
     */
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_TABLET = 2;
    public static final int DEVICE_TYPE_TV = 3;

    /**
     * The network codes start at 4, so they never collide with the device-type codes 1 to 3.
     */
    public static final int NETWORK_TYPE_WIFI = 4;
    public static final int NETWORK_TYPE_MOBILE = 5;
    public static final int NETWORK_TYPE_OTHER = 6;

    /**
     * Stays null until a permitted telephony lookup stores a value, so a denied permission leads
     * to a fresh lookup on the next call.
     */
    private static String cachedDeviceId; // Cache variable for device ID
    /**
     * Starts empty, and getAndroidId treats both empty and null as not yet loaded.
     */
    private static String cachedSecureSettingValue = ""; // Cache variable for the secure setting value
    /**
     * A failed reflection lookup leaves this at -1, so the lookup is tried again on the next call.
     */
    private static int cachedReflectedDimension = -1; // Cache variable for the reflected dimension, -1 if not loaded

    /**
     * Get the device type.
     */
    public static int getDeviceType() {
        // Tablet is tested before TV, so a device that satisfies both checks reports
        // DEVICE_TYPE_TABLET, and a device matching neither is a phone.
        if (DeviceHelper.isTablet()) {
            return DEVICE_TYPE_TABLET;
        } else if (DeviceHelper.isTv()) {
            return DEVICE_TYPE_TV;
        } else {
            return DEVICE_TYPE_PHONE;
        }
    }

    /**
     * Look up a resource identifier and return its dimension in pixels, or 0 if it does not exist.
     */
    public static int getSystemDimensionPixelSize(Context context) {
        int dimensionPixelSize = 0;
        // getIdentifier returns 0 when no resource matches the decoded name, type and package, so
        // this first lookup acts as an existence check.
        int resourceId = context.getResources().getIdentifier(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        if (resourceId != 0) {
            // The id actually used comes from a second lookup with its own decoded arguments, and
            // only that id feeds getDimensionPixelSize.
            resourceId = context.getResources().getIdentifier(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            dimensionPixelSize = context.getResources().getDimensionPixelSize(resourceId);
        }

        return dimensionPixelSize;
    }

    /**
     * Call a static string method using reflection.
     */
    private static String callStaticStringMethod(String key, String defaultValue) {
        try {
            // The class and method are resolved by decoded names on every call; the method must be
            // public, take two String arguments and return a String.
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            // Passing the Class object as the receiver works because Method.invoke ignores the
            // receiver for static methods. Any failure, from lookup to cast, yields defaultValue.
            return (String) method.invoke(cls, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Check if the network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isNetworkConnected = false;

        if (context != null) {
            try {
                // The service is looked up through the application context, not the caller's
                // context.
                ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (manager != null) {
                    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        isNetworkConnected = true;
                    }
                }
            } catch (NoSuchFieldError e) {
                // Only NoSuchFieldError is caught here; other runtime exceptions from the lookup
                // reach the caller.
                e.printStackTrace();
            }
        }

        return isNetworkConnected;
    }

    /**
     * Get the device ID.
     */
    public static String getDeviceId(final Context context) {
        // From API 29, or whenever AppConfigManager reports isNewUserFlag() as true, an empty
        // string is returned without reading or filling the cache.
        if (Build.VERSION.SDK_INT >= 29 || AppConfigManager.getInstance().isNewUserFlag()) {
            return "";
        } else {
            if (cachedDeviceId != null) {
                return cachedDeviceId;
            }

            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                // If the decoded permission is not granted, the cache stays null and null is
                // returned, so a later call retries once the permission is granted.
                if (ActivityCompat.checkSelfPermission(context,
                        StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                    cachedDeviceId = tm.getDeviceId();
                }
            }

            return cachedDeviceId;
        }
    }

    /**
     * Request a permission if it has not been granted.
     */
    public static void requestPermissionIfDenied(final Activity activity) {
        // Runtime permission prompts exist only from API 23; on older versions, or with a null
        // activity, nothing happens.
        if (activity != null && Build.VERSION.SDK_INT >= 23) {
            String permission = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    permission) != PackageManager.PERMISSION_GRANTED) {

                // Request code 0 is the value the activity's onRequestPermissionsResult receives.
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
            }
        }
    }

    /**
     * Get a value from the secure settings.
     * The value is cached once it is not empty.
     */
    public static String getAndroidId(Context context) {
        // TextUtils.isEmpty covers both null and empty, so a null result stored below is fetched
        // again on the next call.
        if (!TextUtils.isEmpty(cachedSecureSettingValue)) {
            return cachedSecureSettingValue;
        }

        String strValue = null;

        // With a null context nothing is cached and null is returned.
        if (context != null) {
            strValue = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedSecureSettingValue = strValue;
        }

        return strValue;
    }

    /**
     * Get the country locale based on the SIM card.
     */
    public static String getCountryLocale(Context context) {
        String strResult = null;
        Locale locale = Locale.getDefault();

        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (manager != null) {
                strResult = manager.getSimCountryIso();
                if (strResult != null && !strResult.equals("")) {
                    // When a SIM country is present, it is paired with the default locale's
                    // language, both lowercased, through a decoded format string.
                    strResult = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            locale.getLanguage().toLowerCase(), strResult.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }

        // Without a usable SIM country, including after any swallowed Throwable such as a null
        // context, both parts come from the default locale. For example, language "en" and country
        // "us" are fed into the same decoded format.
        if (strResult == null || strResult.equals("")) {
            strResult = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (strResult == null) {
            strResult = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return strResult;
    }

    public static String getSimCountryCode(Context context) {
        String strResult = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (manager != null) {
                // If getSimCountryIso returns null, toLowerCase throws, the Throwable is swallowed
                // and the default locale's lowercased country is used instead.
                strResult = manager.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {
        }
        if (strResult == null || strResult.equals("")) {
            Locale locale = Locale.getDefault();
            strResult = locale.getCountry().toLowerCase();
        }
        return strResult;
    }

    public static String getSimOperator2(Context context) {
        // The decoded default is kept when the context is null or any call throws; a null from
        // getSimOperator is returned as it is.
        String strResult = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (context != null) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

                strResult = manager.getSimOperator();
            }
        } catch (Throwable e) {

        }

        return strResult;
    }

    public static String getNetworkType(Context context) {
        String strNetworkType = "";

        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing manager throws NullPointerException here, and the catch turns it into the
            // empty result.
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return strNetworkType;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes fall into three buckets: the five listed 2G-era types, the six
                // listed 3G-era types, and every other subtype, including newer ones, under the
                // default label.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Active network types other than Wi-Fi and mobile get their own decoded label.
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strNetworkType;
    }

    public static boolean isWifiConnected(Context context) {
        boolean isWifiConnected = false;

        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (manager != null) {
                    NetworkInfo info = manager.getActiveNetworkInfo();

                    if (info != null && info.isConnected()) {
                        // Only an active network that is both connected and of Wi-Fi type gives
                        // true; mobile or disconnected networks give false.
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            isWifiConnected = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isWifiConnected;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The metrics describe the default display, and nothing here catches a missing context or
        // service.
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The result is the width, a decoded separator, then the height; for example, 1080 and
        // 2340 are joined in that order.
        return screenWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + screenHeight;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // noinspection deprecation
        return windowManager.getDefaultDisplay().getWidth();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This uses the text-only setText of android.content.ClipboardManager, and exceptions are
        // not caught.
        clipboard.setText(text);
    }

    public static CharSequence getClipboardText(Context context) {
        CharSequence text = null;
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Failures are printed and yield null, as does an empty clipboard.
            text = clipboard.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * @return 通过反射读取资源 id 后得到的像素尺寸，结果会被缓存；失败时为 -1
     */
    public static int getNavigationBarHeight(Context context) {
        // Any cached value other than -1 skips the reflection entirely.
        if (cachedReflectedDimension != -1) {
            return cachedReflectedDimension;
        }

        try {
            // 反射实例化类并读取字段中的资源 id
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The class needs a public no-argument constructor. The public field's value is read
            // from that instance and parsed from its string form as a resource id.
            Object object = clazz.newInstance();
            Field field = clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int resourceId = Integer.parseInt(field.get(object).toString());
            cachedReflectedDimension = context.getResources().getDimensionPixelSize(resourceId);
            return cachedReflectedDimension;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The failure value -1 is not stored, so the next call tries the reflection again.
        return -1;
    }

    /**
     * @param view 将 view 的高度设置为反射得到的尺寸
     */
    public static void setViewHeightToNavigationBar(Context context, View view) {
        // Below API 19 the view is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int reflectedDimension = getNavigationBarHeight(context);
            if (layoutParams != null) {
                // A failed lookup yields -1, which ViewGroup.LayoutParams reads as MATCH_PARENT.
                // Views without layout params are skipped.
                layoutParams.height = reflectedDimension;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * @return 获取时区名称
     */
    public static String getTimeZoneName() {
        // Passing false asks for the standard-time name rather than the daylight one, in short
        // style for the default locale.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * @return 获取时区ID
     */
    public static String getTimeZoneId() {
        // Returns the zone identifier, such as "Europe/Berlin", rather than a display name.
        return TimeZone.getDefault().getID();
    }

    public static boolean isSpecialDevice() {
        // True if any one of DeviceHelper's manufacturer or form-factor checks matches; the checks
        // short-circuit from left to right.
        return DeviceHelper.isXiaomi() || DeviceHelper.isMeizu() ||
                DeviceHelper.isHuawei() || DeviceHelper.isTv() || DeviceHelper.isVivo() || DeviceHelper.isOppo() || DeviceHelper.isTablet();
    }
}
