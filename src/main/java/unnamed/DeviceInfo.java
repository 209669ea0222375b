/*
 * Static helpers that read device, telephony, network, locale, display and package facts from an
 * Android Context. Most of them catch failures and return a default value instead of throwing.
 * System service names, settings keys, labels and fallback strings all come from
 * StringDecoder.decode. Two values are kept in static fields for the life of the process: the
 * large-screen answer, fixed after the first isLargeScreenCached call, and the channel, fixed
 * after the first non-empty setChannel call.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo {

    /**
     * Evaluated once when the class loads. It is true on API level 19 and above.
     */
    public static final boolean isAtLeastKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    private static boolean checkedScreenLayout = false;
    private static boolean isLargeScreenValue = false;

    private static boolean isLargeScreen(Context context) {
        // The mask keeps only the size bits of screenLayout. The framework orders these as small <
        // normal < large < xlarge, so the >= LARGE test accepts both large and xlarge screens.
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLargeScreenCached(Context context) {
        if (checkedScreenLayout) {
            return isLargeScreenValue;
        }

        // The flag is set on the first call. Every later call ignores its context and returns this
        // first answer, even after a configuration change.
        checkedScreenLayout = true;
        isLargeScreenValue = isLargeScreen(context);
        return isLargeScreenValue;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        if (context != null) {
            try {
                // The cast assumes the decoded name selects the ConnectivityManager. Only
                // NoSuchFieldError is caught and logged, which leaves false. Other exceptions
                // reach the caller, unlike in isWifiConnected.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetInfo != null && activeNetInfo.isConnected()) {
                        result = true;
                    }
                }
            } catch (NoSuchFieldError noSuchFieldError) {
                noSuchFieldError.printStackTrace();
            }
        }
        return result;
    }

    public static String getDeviceId2(Context context) {
        // Neither context nor tm is null-checked here. A SecurityException from getDeviceId,
        // thrown when the phone-state permission is not granted, is logged and gives null.
        TelephonyManager tm = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String imei = null;
        try {
            imei = tm.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return imei;
    }

    public static String getAndroidId(Context context) {
        if(context != null) {
            // Reads a Settings.Secure value under a decoded key. A null context returns null
            // without any lookup.
            return  Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    public static boolean isWifiConnected(Context context) {

        boolean result = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                    // All three conditions must hold: an active network exists, it is connected,
                    // and its type is TYPE_WIFI. Any exception is logged and gives false.
                    if (activeNetInfo != null && activeNetInfo.isConnected() && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String getSimOperator3(Context context) {

        if(context != null) {
            try {
                TelephonyManager tm = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Any Throwable is silently dropped. A null context or a failed lookup returns the
                // decoded fallback instead.
                return tm.getSimOperator();
            } catch (Throwable t) {
            }
        }

        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getSimCountry(Context context) {
        String reto = null;
        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(tm != null) {
                reto = tm.getSimCountryIso();
            }
        } catch (Throwable t) {
        }

        // A missing or empty SIM country falls back to the default locale's country in lowercase.
        // For example, a default locale of en_US gives "us".
        if (reto == null || reto.equals("")) {
            Locale locale = Locale.getDefault();
            return locale.getCountry().toLowerCase();
        }

        return reto;
    }

    public static String getLocaleString(Context context) {
        String retval = null;
        Locale locale = Locale.getDefault();

        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(tm != null) {
                retval = tm.getSimCountryIso();
                if(retval != null && !retval.equals("")) {
                    // When the SIM reports a country, the decoded format string is filled with the
                    // default locale's language and the SIM country, both lowercased.
                    retval = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), retval.toLowerCase());
                }
            }
        } catch (Throwable t) {
        }

        // Without a SIM country, the same format is filled with the default locale's language and
        // country instead.
        if (retval == null || retval.equals("")) {
            retval = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (retval == null) {
            retval = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return retval;
    }

    public static String getNetworkType(Context context) {
        String ret = "";

        try{
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // No active network gives the empty string. A null context or any other exception is
            // logged, and the result also stays "".
            if (activeNetInfo == null) return ret;

            if(activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                ret = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes fall into three labelled groups: GPRS, CDMA, EDGE, 1xRTT and
                // IDEN; LTE alone; and UMTS, the HSPA family, the EVDO revisions and EHRPD. Any
                // unlisted subtype gets the default label.
                switch (activeNetInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case 7/*NETWORK_TYPE_1xRTT*/:
                    case 11/*NETWORK_TYPE_IDEN*/:
                        ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;

                    case 13/*NETWORK_TYPE_LTE*/:
                        ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case 14/*NETWORK_TYPE_EHRPD*/:
                        ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;

                    default:
                        ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // A transport that is neither Wi-Fi nor mobile gets its own decoded label.
                ret = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    public static String getVersionName(Context context) {
        String version_name = "";
        try {
            // Any failure, such as the package not being found, is logged and returns "".
            version_name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version_name;
    }

    public static int getVersionCode(Context context) {
        int version_name = 0;
        try {
            // A failed lookup is logged and returns 0.
            version_name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version_name;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Width and height in pixels are joined around a decoded separator, width first. For
        // example, a 1080 by 1920 display gives 1080, the separator, then 1920.
        return screenWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + screenHeight;
    }

    public static String getPhoneNumber(Context context) {
        if(context != null) {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // No exception is caught here, so any exception thrown by the lookup reaches the
            // caller. A null context gives the empty string.
            String number = tm.getLine1Number();
            return number;
        }

        return "";
    }

    public static int getScreenWidth(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return width;
    }

    public static String getMacAddress() {
        String strMacAddr = null;
        try {
            // Finds the interface that owns the address chosen by getLocalInetAddress. If no
            // address qualifies, or the interface reports no hardware address, the exception is
            // dropped and null is returned.
            NetworkInterface localNetworkInterface = NetworkInterface.getByInetAddress(getLocalInetAddress());
            // 返回Mac地址
            byte[] arrayOfByte = localNetworkInterface.getHardwareAddress();
            StringBuffer localStringBuffer = new StringBuffer();
            for (int i2 = 0; i2 < arrayOfByte.length; i2++) {
                if (i2 != 0)
                    localStringBuffer.append(':');
                // Masking with 0xFF turns each signed byte into 0 to 255 before the hex
                // conversion. One-digit results get a leading zero: byte 10 gives "a", padded to
                // "0a", and byte -1 gives "ff". The bytes are joined with colons and uppercased,
                // for example "0A:FF".
                String str3 = Integer.toHexString(arrayOfByte[i2] & 0xFF);
                localStringBuffer.append(str3.length() == 1 ? '0' + str3 : str3);
            }
            strMacAddr = localStringBuffer.toString().toUpperCase();

        } catch (Exception localException) {
        }
        return strMacAddr;
    }

    /**
     * 获取本地IP函数
     */
    public static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            //列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {//是否还有元素
                NetworkInterface ni = en_netInterface.nextElement();//得到下一个元素
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();//得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // Accepts the first address that is not loopback and whose text lacks a
                    // decoded substring. A rejected candidate is reset to null, so a fully scanned
                    // interface does not pass its last address on to the outer check.
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1)
                        break;
                    else
                        ip = null;
                }

                // Interface scanning stops at the first interface that produced an address. The
                // result is null if none qualified or if a SocketException was logged.
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    public static String getChannel(Context context) {
        // Returns the stored channel, or "" until setChannel has stored a non-empty one.
        if(TextUtils.isEmpty(cachedChannel)) {
            return "";
        } else {
            return cachedChannel;
        }
    }

    private static String cachedChannel;

    public static void setChannel(String channel) {
        // The first non-empty value wins, and later calls are ignored. Passing null or "" leaves
        // the slot open for the next call.
        if(TextUtils.isEmpty(cachedChannel)) cachedChannel = channel;
    }
}
