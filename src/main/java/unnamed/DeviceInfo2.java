/*
 * Collects device, network, app and environment facts through static helpers that mostly take a
 * Context. Several results are cached in static fields after the first successful lookup: the
 * large-screen flag, IMEI, Android ID, MAC address, install time, location and user agents. Later
 * calls then skip the system services, and no cache is guarded for concurrent callers.
 * getDeviceUniqueId builds on getAndroidId and shares its androidId cache, and getMacAddress picks
 * one of three private readers by SDK level. The user-agent getters return only what the task
 * posted by initUserAgent has stored, and every method times itself, printing the elapsed
 * milliseconds only above a fixed threshold.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.SignatureReader;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo2 {
    /**
     * Evaluated once when the class loads, from the running SDK level; true on API 19 and above.
     */
    public static final boolean hasKitKat = Build.VERSION.SDK_INT >= 19;

    /**
     * Cache for getImei: null makes the next call query again, while any non-null value, including
     * the empty string stored on API 29 and above, is returned as is.
     */
    private static String imei = null;
    /**
     * Cache for getMacAddress, written only when a reader returns non-null; an empty string from a
     * reader is cached too, so it is not retried.
     */
    private static String macAddress = null;

    /**
     * Masks screenLayout with 15, the size bits, and accepts sizes of 3 or more, so large and
     * xlarge pass; for example 0x13 & 15 = 3 gives true, while a normal size of 2 gives false.
     */
    private static boolean isLargeScreenDevice(Context context) {
        long methodStart = System.currentTimeMillis();
        boolean res = (context.getResources().getConfiguration().screenLayout & 15) >= 3;
        long methodCost = System.currentTimeMillis() - methodStart;
        // The elapsed milliseconds are printed with a decoded suffix only when they exceed this
        // fixed threshold; the same check runs before every return in this class.
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }


    /**
     * Memo for isTablet: the first Context passed decides the answer for the rest of the process.
     */
    private static boolean largeScreenChecked = false;
    private static boolean largeScreen = false;
    /**
     * Returns the memoized large-screen flag, computing it through isLargeScreenDevice only on the
     * first call.
     */
    public static boolean isTablet(Context context) {
        long methodStart = System.currentTimeMillis();
        if (largeScreenChecked){
            boolean res = largeScreen;
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }else{
            // The flag is set before the lookup, so if isLargeScreenDevice throws, later calls
            // return the default false instead of retrying.
            largeScreenChecked = true;
            boolean res = largeScreen = isLargeScreenDevice(context);
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
    }

    /**
     * True only when an active network exists and reports itself connected; a null context, a null
     * manager or any exception all end in false.
     */
    public static boolean isNetworkConnected(Context context) {
        long methodStart = System.currentTimeMillis();
        if (context != null) {
            try {
                // The service fetched by its decoded name is cast to ConnectivityManager; a
                // ClassCastException here is caught below and yields false.
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mConnectivityManager != null) {
                    NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
                    boolean res = networkInfo != null && networkInfo.isConnected();
                    long methodCost = System.currentTimeMillis() - methodStart;
                    if(methodCost > 1691034858939L){
                        System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return res;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns the cached value when one exists; otherwise it chooses between an empty result on
     * API 29+, a telephony query, or null, and stores that choice in imei.
     */
    public static String getImei(Context context) {
        long methodStart = System.currentTimeMillis();
        // A cached value is logged only when it is non-empty, then returned without touching
        // telephony.
        if (imei != null) {
            if(!TextUtils.isEmpty(imei)){
                LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            String res = imei;
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
        String deviceImei = null;
        IModuleSceneAdService pdAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        // On API 29 and above telephony is not queried at all, and the empty string cached below
        // makes every later call return at once.
        if (Build.VERSION.SDK_INT >= 29) {
            LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceImei = "";
        } else if (!pdAdService.isOnlyPreInit() && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // API 26 and above use getImei; older levels use getDeviceId.
            deviceImei = Build.VERSION.SDK_INT >= 26 ? telephonyManager.getImei() : telephonyManager.getDeviceId();
            if (deviceImei == null) {
                // This empty value does not last: the shared assignment after the branches stores
                // deviceImei, which is null here, so the next call queries again.
                imei = "";
                LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceImei);
            }
        } else {
            // Without the permission, or in pre-init-only mode, deviceImei stays null, so imei
            // stays null and later calls retry.
            LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Single cache write for all branches; the value returned always equals what was stored.
        imei = deviceImei;
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceImei;
    }

    /**
     * Shared by getAndroidId and getDeviceUniqueId; null means no value has been loaded yet.
     */
    private static String androidId = null;
    /**
     * Holds {longitude, latitude} once a fix is found and is never cleared, so the first fix is
     * reused for the process lifetime.
     */
    private static double[] cachedLocation = null;

    /**
     * Checks the cache first, then the service's disable flag, then reads the secure setting under
     * a decoded key; a null context yields null.
     */
    public static String getAndroidId(Context context) {
        long methodStart = System.currentTimeMillis();
        if (androidId != null) {
            String res = androidId;
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
        // The disabled case returns an empty string without caching, so the flag is consulted
        // again on every call.
        if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else {
            if (context != null) {
                // Any non-null setting value is cached, including an empty one; a null value
                // leaves the cache empty and the read is retried next time.
                androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                String res = androidId;
                long methodCost = System.currentTimeMillis() - methodStart;
                if(methodCost > 1691034858939L){
                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            }
        }
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Debug builds prefer a persisted id from DeviceIdCache keyed by the product id; an empty
     * result there falls through to the Android ID path shared with getAndroidId.
     */
    public static String getDeviceUniqueId(Context context) {
        long methodStart = System.currentTimeMillis();
        IModuleSceneAdService pdAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        if (pdAdService != null) {
            boolean isDebug = pdAdService.isDebug();
            if (isDebug) {
                String currDeviceId = DeviceIdCache.loadOrCreateId(context, pdAdService.getPrdId());
                if (!TextUtils.isEmpty(currDeviceId)) {
                    long methodCost = System.currentTimeMillis() - methodStart;
                    if(methodCost > 1691034858939L){
                        System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return currDeviceId;
                }
            }
        }
        // Reuses an Android ID already loaded by either method, before the disable flag is
        // consulted.
        if (androidId != null) {
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }

        // A disabled Android ID yields an empty string, matching getAndroidId's disabled result.
        if (pdAdService.isDisableAndroidId()) {
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else {
            // The local variable shadows the static field, which is why the cache write below
            // names the class explicitly; only non-empty values are written there.
            String androidId = getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                DeviceInfo2.androidId = androidId;
            }
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
    }

    /**
     * Same checks as isNetworkConnected, plus the active network must be TYPE_WIFI; a connected
     * mobile network returns false.
     */
    public static boolean isWifiConnected(Context context) {
        long methodStart = System.currentTimeMillis();
        if (context != null) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivity != null) {
                    NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
                    boolean res = networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                    long methodCost = System.currentTimeMillis() - methodStart;
                    if(methodCost > 1691034858939L){
                        System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return res;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Starts from a decoded default that is returned for a null context or when the lookup throws;
     * otherwise the value from getSimOperator is returned as given.
     */
    public static String getSimOperatorCode(Context context) {
        long methodStart = System.currentTimeMillis();
        String operatorCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context == null) {
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return operatorCode;
        }

        try {
            // A null manager throws inside the try and is swallowed, leaving the default in place.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            operatorCode = telephonyManager.getSimOperator();
        } catch (Throwable t) {

        }
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return operatorCode;
    }

    /**
     * Prefers the SIM's ISO country code and falls back to the default locale's country in lower
     * case; for example, with no SIM and locale en_US the result is "us".
     */
    public static String getSimCountryCode(Context context) {
        long methodStart = System.currentTimeMillis();
        String countryCode = null;
        try {
            // A null context throws here; the Throwable is swallowed and the locale fallback
            // applies.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                countryCode = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable t) {

        }

        if (countryCode == null || countryCode.equals("")) {
            countryCode = Locale.getDefault().getCountry().toLowerCase();
        }
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countryCode;
    }

    /**
     * Builds a tag from the locale language plus a country, taken from the SIM when available and
     * from the locale otherwise, through a decoded format string with two arguments.
     */
    public static String getLocaleTag(Context context) {
        long methodStart = System.currentTimeMillis();
        Locale locale = Locale.getDefault();

        String countryCode = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                countryCode = telephonyManager.getSimCountryIso();
                if (countryCode != null && !countryCode.equals("")) {
                    // Both arguments are lower-cased; with language "en" and SIM ISO "GB" the
                    // format receives "en" and "gb".
                    countryCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), countryCode.toLowerCase());
                }
            }
        } catch (Throwable t) {

        }
        // Reached when there is no SIM country or the telephony lookup failed; the locale's own
        // country becomes the second argument instead.
        if (countryCode == null || countryCode.equals("")) {
            countryCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (countryCode == null) {
            countryCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countryCode;
    }

    /**
     * Maps the active network to a decoded label: one label for Wi-Fi, one of four for mobile by
     * subtype, and one for any other transport.
     */
    public static String getNetworkType(Context context) {
        long methodStart = System.currentTimeMillis();
        String strNetworkType = "";
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            // No active network gives an empty string, the same result that any exception in this
            // block leaves behind.
            if (networkInfo == null) {
                long methodCost = System.currentTimeMillis() - methodStart;
                if(methodCost > 1691034858939L){
                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int networkType = networkInfo.getSubtype();
                // GPRS and EDGE share one label, the listed older and intermediate subtypes share
                // a second, LTE has its own, and any unlisted mobile subtype gets the default
                // label.
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case 8:
                    case 9:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case 10:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case 12:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case 17:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Any connected transport that is neither Wi-Fi nor mobile gets this label.
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception ignore) {

        }

        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strNetworkType;
    }

    /**
     * Reads this app's own package info; a failed lookup returns an empty string, though a package
     * with no version name set still returns null.
     */
    public static String getAppVersionName(Context context) {
        long methodStart = System.currentTimeMillis();
        String versionName;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }

        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }


    /**
     * Uses the int versionCode field; 0 is returned when the lookup fails.
     */
    public static int getAppVersionCode(Context context) {
        long methodStart = System.currentTimeMillis();
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    /**
     * Width of the default display from its current metrics, so it changes with rotation; there is
     * no try block, so a null context or manager throws to the caller.
     */
    public static int getScreenWidth(Context context) {
        long methodStart = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return screenWidth;
    }

    /**
     * Height counterpart of getScreenWidth, read from the same metrics and following the same
     * rotation and null rules.
     */
    public static int getScreenHeight(Context context) {
        long methodStart = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return screenHeight;
    }

    /**
     * Joins width and height with a decoded separator; for a 1080 by 2340 display the text is
     * "1080", then the separator, then "2340".
     */
    public static String getScreenResolution(Context context) {
        long methodStart = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        String screenResolution = screenWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + screenHeight;
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return screenResolution;
    }

    /**
     * Below API 19 the method always returns true; above that, only MODE_ALLOWED from the app-ops
     * check counts as allowed.
     */
    public static boolean isAppOpAllowed(Context context) {
        long methodStart = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            int mode;
            ApplicationInfo applicationInfo;
            try {
                // Own uid and package name are needed because checkOpNoThrow takes both for the op
                // check.
                applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

                appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
                // Only this second call's mode decides the result; ignored, errored and default
                // modes all give false, and any exception while looking up the app gives false.
                mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
            } catch (Exception e) {
                e.printStackTrace();
                long methodCost = System.currentTimeMillis() - methodStart;
                if(methodCost > 1691034858939L){
                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return (mode == AppOpsManager.MODE_ALLOWED);
        } else {
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

    }

    /**
     * Processors available to the runtime at this moment, which can differ between calls.
     */
    public static int getCpuCount() {
        long methodStart = System.currentTimeMillis();
        int processors = Runtime.getRuntime().availableProcessors();
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processors;
    }

    /**
     * With the permission named by the decoded string, returns the subscriber id or null when the
     * call throws SecurityException; without the permission, a decoded default.
     */
    public static String getImsi(Context context) {
        long methodStart = System.currentTimeMillis();
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String iSubscriberId = null;
            try {
                iSubscriberId = telephonyManager.getSubscriberId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return iSubscriberId;
        }
        String res = StringDecoder.decode(new byte[]{}, new byte[]{});
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Returns the cached address when present; otherwise API 22 and below read WifiInfo, API 23
     * runs a shell command, and API 24+ scans network interfaces.
     */
    public static String getMacAddress(Context context) {
        long methodStart = System.currentTimeMillis();
        String macAddress = null;
        if (DeviceInfo2.macAddress != null) {
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return DeviceInfo2.macAddress;
        }
        if (Build.VERSION.SDK_INT < 23) {
            macAddress = getMacFromWifi(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            macAddress = readMacFromShell();
        } else {
            macAddress = readMacFromInterface();
        }
        // A null result is not cached, so the lookup repeats on the next call, while empty strings
        // are cached.
        if (macAddress != null) {
            DeviceInfo2.macAddress = macAddress;
        }
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macAddress;
    }

    /**
     * Searches the network interfaces for the one whose name matches a decoded name, ignoring
     * case, and renders its hardware address as text; no match or any error gives an empty string.
     */
    private static String readMacFromInterface() {
        long methodStart = System.currentTimeMillis();
        try {
            // Runs until the matching interface is found; running out of interfaces throws and is caught below
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); ; ) {
                NetworkInterface intf = en.nextElement();
                if (intf == null) {
                    break;
                }

                if (intf.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A matching interface without a hardware address yields an empty string at
                    // once.
                    byte[] mac = intf.getHardwareAddress();
                    if (mac == null) {
                        long methodCost = System.currentTimeMillis() - methodStart;
                        if(methodCost > 1691034858939L){
                            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return "";
                    }

                    StringBuilder buf = new StringBuilder();
                    for (byte aMac : mac) {
                        // Each byte is passed to the decoded format as a Byte and the pieces are
                        // appended in order.
                        buf.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), aMac));
                    }
                    // Drops the last character of the joined text; when the address array is empty
                    // the buffer stays empty, nothing is removed, and an empty string is returned.
                    if (!TextUtils.isEmpty(buf)) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    String macAddress = buf.toString();
                    long methodCost = System.currentTimeMillis() - methodStart;
                    if(methodCost > 1691034858939L){
                        System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return macAddress;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * A null context gives an empty string, a failed or null connection info gives null and so is
     * retried by getMacAddress, and otherwise the WifiInfo address is returned.
     */
    private static String getMacFromWifi(Context context) {
        long methodStart = System.currentTimeMillis();
        if (context == null) {
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        // The manager is taken from the application context, not the Context passed in.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        if (info == null) {
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String mac = info.getMacAddress();
        // Upper-cased with Locale.ENGLISH so the result does not depend on the device locale; for
        // example "aa:bb" becomes "AA:BB".
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mac;
    }

    /**
     * Runs the decoded command and returns its first output line trimmed; null when there is no
     * output or an IOException occurs.
     */
    private static String readMacFromShell() {
        long methodStart = System.currentTimeMillis();
        String macSerial = null;
        String str = "";
        try {
            Process pp = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // Stops at the first non-null line; if the stream ends first, readLine returns null,
            // the loop exits and macSerial stays null.
            while (null != str) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macSerial;
    }

    /**
     * Set once the fetch is posted, so initUserAgent posts at most once per process, even when the
     * fetch fails.
     */
    private static boolean userAgentLoading = false;
    /**
     * Written by the posted task and read by the getters without synchronization; both stay null
     * until the task has run.
     */
    private static String webUserAgent = null;
    private static String systemUserAgent = null;

    /**
     * 初始化userAgent
     */
    public static void initUserAgent(Context context) {
        long methodStart = System.currentTimeMillis();
        // A fetch already posted means nothing more to do, whether or not it has finished.
        if (userAgentLoading) {
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The fetch is posted only while both values are still missing; once either is set, later
        // calls do nothing.
        if (webUserAgent == null && systemUserAgent == null) {
            MainThreadPoster.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long methodStart = System.currentTimeMillis();
                    try {
                        // If reading the property throws, the web user agent below is not
                        // attempted and both fields remain unset for good, since the loading flag
                        // blocks another post.
                        systemUserAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        webUserAgent = android.webkit.WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    long methodCost = System.currentTimeMillis() - methodStart;
                    if(methodCost > 1691034858939L){
                        System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Set right after posting, so a concurrent caller that arrives before this line could
            // still post a second fetch.
            userAgentLoading = true;
        }
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the system user agent stored by initUserAgent's task, or null before that task has
     * stored it.
     */
    public static String getSystemUserAgent() {
        long methodStart = System.currentTimeMillis();
        String res = systemUserAgent;
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Returns the WebView default user agent stored by initUserAgent's task, or null before then
     * or when it failed.
     */
    public static String getWebUserAgent() {
        long methodStart = System.currentTimeMillis();
        String res = webUserAgent;
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }


    /**
     * Equivalent to checkAppSignature(true).
     */
    public static boolean isAppSignatureValid() {
        long methodStart = System.currentTimeMillis();
        boolean res = checkAppSignature(true);
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Returns false when no signature text can be read, otherwise the flag passed in, inverted
     * when the last character of the signature text has an even code.
     */
    public static boolean checkAppSignature(boolean dbgFlag) {
        long methodStart = System.currentTimeMillis();

        Application app = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();

        // A missing Application gives an empty text, which leads to false below regardless of the
        // flag.
        String signHash = app == null ? "" : SignatureReader.readSignature(app);

        if (TextUtils.isEmpty(signHash)) {
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }


        // The emptiness check above guarantees a length of at least 1, so the last-character index
        // is valid.
        int length = signHash.length();
        // For example a last character '7' (code 55, odd) returns the flag unchanged, so true
        // stays true; '4' (code 52, even) turns true into false.
        char hash = signHash.charAt(length-1);

        // An even last character flips the expected result
        if ((hash % 2) != 1) {
            dbgFlag = ! dbgFlag;
        }

        // Logged with a null tag; the character is inserted between two decoded pieces.
        LogUtils2.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + hash + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dbgFlag;
    }



    /**
     * Cache for getFirstInstallTime: 0 means not loaded, so a failed lookup, which stores 0, is
     * retried next call.
     */
    private static long firstInstallTime = 0;
    public static long getFirstInstallTime(Context context) {
        long methodStart = System.currentTimeMillis();
        if( firstInstallTime > 0 ){
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }

        // The local variable below shadows this field, so the cache write names the class
        // explicitly.
        PackageManager pm = context.getPackageManager();
        long firstInstallTime = 0;
        try {
            // firstInstallTime is milliseconds since the epoch, as PackageInfo reports it.
            firstInstallTime = pm.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DeviceInfo2.firstInstallTime = firstInstallTime;
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return firstInstallTime;
    }

    /**
     * Reads an int from secure settings under a decoded key with a default of 0 when absent; any
     * non-zero value counts as enabled.
     */
    public static boolean isAdbEnabled(Context context) {
        long methodStart = System.currentTimeMillis();
        ContentResolver cr = context.getContentResolver();
        boolean isAdb = Settings.Secure.getInt(cr, StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isAdb;
    }

    /**
     * Same rule as isAdbEnabled under a different decoded key: absent means 0, and any non-zero
     * value is true.
     */
    public static boolean isUnknownSourcesEnabled(Context context) {
        long methodStart = System.currentTimeMillis();
        ContentResolver cr = context.getContentResolver();
        boolean isEnabled = Settings.Secure.getInt(cr, StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    /**
     * Returns {longitude, latitude}, longitude first, from the most accurate last known location,
     * or null when no permission, no enabled provider or no fix.
     */
    public static double[] getLocation(Context context) {
        long methodStart = System.currentTimeMillis();
        if (DeviceInfo2.cachedLocation != null) {
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedLocation;
        }

        // On API 23+ null is returned only when both decoded permissions are denied, so either one
        // suffices; below API 23 the check is skipped.
        if (Build.VERSION.SDK_INT >= 23
                && ActivityCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (!isLocationEnabled(context)) {
            long methodCost = System.currentTimeMillis() - methodStart;
            if(methodCost > 1691034858939L){
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            Location lastLocation = null;
            LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Keep the most accurate last known location among enabled providers
            for (String provider : locationManager.getProviders(true)) {
                Location ll = locationManager.getLastKnownLocation(provider);
                // A smaller accuracy radius wins; with a 5 m fix and a 40 m fix, the 5 m fix is
                // kept whatever the provider order.
                if (ll != null && (lastLocation == null || ll.getAccuracy() < lastLocation.getAccuracy())) {
                    lastLocation = ll;
                }

            }
            if (lastLocation != null) {
                // Only a found fix is cached; a null result is not stored, so later calls query
                // again.
                cachedLocation = new double[]{lastLocation.getLongitude(), lastLocation.getLatitude()};
                long methodCost = System.currentTimeMillis() - methodStart;
                if(methodCost > 1691034858939L){
                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return cachedLocation;
            }
        }
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * True when either of the two providers named by decoded strings is enabled; a null
     * LocationManager would throw to the caller.
     */
    private static boolean isLocationEnabled(final Context context) {
        long methodStart = System.currentTimeMillis();
        final LocationManager lm = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final boolean isGpsEnabled = lm.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final boolean isNetworkEnabled =
                lm.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isLocationEnabled = isGpsEnabled || isNetworkEnabled;
        long methodCost = System.currentTimeMillis() - methodStart;
        if(methodCost > 1691034858939L){
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLocationEnabled;
    }
}
