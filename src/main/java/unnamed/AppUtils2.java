/*
 * Static helpers around the Android PackageManager and Intents: they answer questions about
 * installed packages (presence, version, label, icon, launch intent, non-system list), fire
 * intents to open URIs, store pages, settings and APK installs, and find the current process name
 * through a chain of fallbacks. The only shared state is the cached first-install timestamp.
 * Several launchers route through startActivitySafely, so a failed start becomes a false return or
 * silent no-op instead of an exception. Each method records its start time and, before finishing,
 * prints the elapsed milliseconds with a decoded text only when that difference exceeds the fixed
 * long literal.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so callers use it without creating an instance.
 */
public class AppUtils2 {

    /**
     * Cache for getFirstInstallTime; 0 means not loaded yet, so a failed lookup leaves it at 0 and
     * the next call queries PackageManager again.
     */
    private static long firstInstallTime;

    //判断是否有应用能处理该Uri
    public static boolean canResolveDefaultUri(Context context) {
        // Builds an intent from a decoded action and a decoded URI and only asks whether some
        // activity resolves it; nothing is started, so it is a cheap pre-check.
        long s = System.currentTimeMillis();
        String uriStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        Uri resolveUri = Uri.parse(uriStr);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveUri);
        boolean result = intent.resolveActivity(context.getPackageManager()) != null;
        long e = System.currentTimeMillis();
        // The elapsed time is printed only when it exceeds the long literal; the same timing
        // pattern repeats at every exit of the methods below.
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static boolean isPackageInstalled(Context context, String packageName){
        long s = System.currentTimeMillis();
        // A null context or package name answers false up front, before any PackageManager call.
        if (context == null || packageName == null) {
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        PackageInfo packageInfo;
        try {
            PackageManager manager = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException for an unknown package; the catch maps
            // that, and any other failure, to "not installed".
            packageInfo = manager.getPackageInfo(packageName, 0);
        } catch (Exception e1) {
            packageInfo = null;
        }
        boolean result = packageInfo != null;
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static boolean openUri(Context context, String uriStr) {
        long s = System.currentTimeMillis();
        // Guards Uri.parse from a null string and reports false without attempting a start.
        if (uriStr == null) {
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        Uri uri = Uri.parse(uriStr);
        boolean canOpen = false;
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            // 268435456 is the value of Intent.FLAG_ACTIVITY_NEW_TASK, which lets the start work
            // from a non-Activity context such as an Application.
            intent.setFlags(268435456);
            try {
                // canOpen flips to true only if startActivity returns without throwing; with no
                // handler the exception is printed and false is returned.
                context.startActivity(intent);
                canOpen = true;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return canOpen;
    }

    /**
     * Returns 0 both when the package is missing and when the lookup throws for any other reason,
     * including a null context, so 0 cannot tell these cases apart.
     */
    public static int getVersionCode(Context context, String packageName) {
        long s = System.currentTimeMillis();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return versionCode;
    }

    /**
     * On success returns the package's versionName, which may itself be null if the package
     * declares none; any failure yields an empty string instead.
     */
    public static String getVersionName(Context context, String packageName) {
        long s = System.currentTimeMillis();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return "";
    }

    /**
     * Central launcher used by openAppMarket, openOwnAppMarket, openSettingsPage and installApk;
     * true means startActivity returned without throwing, while any exception is printed and
     * turned into false.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long s = System.currentTimeMillis();
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long e2 = System.currentTimeMillis();
            if (1691034858938L < e2 -s) System.out.println(e2 - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Tries up to four sources in order: Application.getProcessName on API 28 and above, then a
     * file read keyed by the pid, then the ActivityManager process list, and reflection only when
     * that list is null.
     */
    public static String getProcessName(Context context) {
        long s = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            // An empty name on API 28+ is not accepted; it falls through to the file-based lookup.
            if (!TextUtils.isEmpty(processName)) {
                long e = System.currentTimeMillis();
                if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return processName;
            }
        }
        //回退：从文件读取当前进程名
        try {
            // The file path is a decoded prefix, the current pid and a decoded suffix, for example
            // prefix + 4321 + suffix.
            String pathPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            int pid = Process.myPid();
            String pathSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(new File(pathPrefix + pid + pathSuffix)));
            // Only the first line is used and trimmed; if the file is empty, readLine returns null
            // and trim throws, which the catch below absorbs so the next fallback runs.
            String ret = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            if (!TextUtils.isEmpty(ret)) {
                long e = System.currentTimeMillis();
                if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int currentPid = Process.myPid();
        // The service name is decoded and the result cast to ActivityManager.
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        // A non-null list without the current pid returns null here and never reaches reflection;
        // only a null list leads to getProcessNameReflectively.
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo proInfo : processInfoList) {
                if (proInfo.pid == currentPid) {
                    long e2 = System.currentTimeMillis();
                    if (1691034858938L < e2 -s) System.out.println(e2 - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return proInfo.processName;
                }
            }
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        String processName = getProcessNameReflectively();
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return processName;
    }

    /**
     * Loads a class named by a decoded string through Application's class loader without
     * initializing it, invokes a decoded no-argument method statically (null receiver), and keeps
     * the result only if it is a String; any Throwable, including a missing class or method,
     * yields null.
     */
    public static String getProcessNameReflectively() {
        long s = System.currentTimeMillis();
        String processName = null;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Needed so the invocation succeeds even when the declared method is not public.
            method.setAccessible(true);
            Object result = method.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
        }
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return processName;
    }


    /**
     * Compares the external storage state case-insensitively with a decoded value; on a match
     * returns the storage directory path as a string, otherwise null, so callers must handle null.
     */
    public static String getExternalStoragePath() {
        long s = System.currentTimeMillis();
        String state = android.os.Environment.getExternalStorageState();
        String filePath;
        if (state.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            filePath = android.os.Environment.getExternalStorageDirectory().toString();
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return filePath;
        }else {
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
    }


    /**
     * Two-step attempt: first a decoded URI prefix plus the package name; if no activity resolves
     * it, the data is swapped to a second decoded prefix plus the package and checked again. If
     * neither resolves, the method returns without starting anything and without reporting
     * failure.
     */
    public static void openAppMarket(Context context, String packageName) {
        long s = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(268435456);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        }else {
            // Only the data changes; the same action and flag value are reused for the second
            // attempt.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
            intent.setFlags(268435456);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Same two-step resolution as openAppMarket, with the caller's own package name in place of a
     * parameter.
     */
    public static void openOwnAppMarket(Context context) {
        long s = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(268435456);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        }else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(268435456);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * @param context 上下文实例
     * @param packageName 待直接启动的目标包名
     * @return 包名为packageName的app是否启动成功
     */
    public static boolean launchApp(Context context, String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry; the result is true only if startActivity returns without throwing, and
        // every exception is printed and reported as false.
        long s = System.currentTimeMillis();
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(launchIntent);
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * Builds an explicit intent for the component and asks queryIntentActivities about it; a
     * non-empty list means true, while null inputs, an empty list or an exception all give false.
     */
    public static boolean isActivityAvailable(Context context, ComponentName componentName) {
        long s = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            Intent checkIntent = new Intent();
            checkIntent.setComponent(componentName);
            List<ResolveInfo> list = packageManager.queryIntentActivities(checkIntent, 0);
            if (list != null && !list.isEmpty()) {
                long e = System.currentTimeMillis();
                if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * Loads the icon of the named package through its ApplicationInfo; returns null for null
     * inputs, an unknown package or a failure.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long s = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            Drawable drawable = applicationInfo.loadIcon(packageManager);
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ignore) {}
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Asks PackageManager for the icon of one specific activity component; the failure handling
     * matches getAppIcon, including the separate OutOfMemoryError catch.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        long s = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        try {
            Drawable drawable = context.getPackageManager().getActivityIcon(componentName);
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ignore) {}
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }
    /**
     * Returns the raw icon resource id from ApplicationInfo, which refers to the other package's
     * resources, not the caller's; 0 on null input or failure.
     */
    public static int getAppIconResId(Context context, String packageName) {
        long s = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            int icon = applicationInfo.icon;
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ignore) {}
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * Resolves the display label via getApplicationLabel; an unknown package or a null context
     * (the NullPointerException is caught too) yields an empty string.
     */
    public static String getAppName(Context context, String packageName) {
        long s = System.currentTimeMillis();
        try{
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,0);
            String string = packageManager.getApplicationLabel(applicationInfo).toString();
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return string;
        } catch (Exception e){
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return "";
    }
    /**
     * Note the parameter order, package name first, unlike the other helpers; returns null for
     * null inputs or when the package has no launch intent.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long s = System.currentTimeMillis();
        if (packageName == null || context == null) {
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return intent;
    }

    /**
     * Starts a decoded action with FLAG_ACTIVITY_NEW_TASK; startActivitySafely swallows a missing
     * handler, so the caller gets no signal of failure.
     */
    public static void openSettingsPage(Context context) {
        long s = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Lazily loads and caches this app's first install time, for example storing 1700000000000 on
     * the first call and returning it on later calls without touching PackageManager.
     */
    public static long getFirstInstallTime(Context context) {
        long s = System.currentTimeMillis();
        // Uses 0 as the "not cached" sentinel, so a genuine value of 0 or a failed lookup is
        // re-queried on every call.
        if (firstInstallTime != 0) {
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return firstInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // The local named lastInstallTime holds packageInfo.firstInstallTime; it is logged
            // together with lastUpdateTime, and only the former is cached.
            long lastInstallTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lastInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastUpdateTime);
            firstInstallTime = lastInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return firstInstallTime;
    }

    /**
     * Returns the loaded label, or an empty string when the context or info is null or loadLabel
     * returns null, so callers never receive null.
     */
    public static String getAppLabel(Context context, ApplicationInfo info) {
        long s = System.currentTimeMillis();
        CharSequence label;
        String appLabel = "";
        if (context != null && info != null) {
            PackageManager pm = context.getPackageManager();
            label = info.loadLabel(pm);
            if (label != null) {
                appLabel = label.toString();
            }

            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return appLabel;
        } else {
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
    }
    /**
     * Overload taking an ApplicationInfo directly; unlike the package-name version it has no
     * try/catch, so exceptions or an OutOfMemoryError from loadIcon reach the caller.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo info) {
        long s = System.currentTimeMillis();
        if (context != null && info != null) {
            PackageManager packageManager = context.getPackageManager();
            Drawable newDrawable = info.loadIcon(packageManager);
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return newDrawable;
        } else {
            long e = System.currentTimeMillis();
            if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
    }

    /**
     * 获取非系统应用包名列表
     */
    public static List<String> getNonSystemPackageNames(Context context) {
        // A null context returns null rather than an empty list, so callers must check for null;
        // otherwise the list holds only packages whose FLAG_SYSTEM bit is clear and may be empty.
        long s = System.currentTimeMillis();
        if (context == null) {
            long e1 = System.currentTimeMillis();
            if (1691034858938L < e1 -s) System.out.println(e1 - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = pManager.getInstalledPackages(0);
        List<String> nonSysPackageList = new ArrayList<String>();
        for (PackageInfo packageInfo : packageInfoList) {
            // Keeps a package only when the FLAG_SYSTEM bit is 0; any flags value with that bit
            // set excludes it.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                nonSysPackageList.add(packageInfo.packageName);
            }
        }
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return nonSysPackageList;
    }


    /**
     * Flags are set before validation, so a null context or a missing or non-file path still
     * returns an intent with action and flags but no data; apkFile itself must be non-null once
     * context is non-null.
     */
    public static Intent createInstallIntent(Context context, File apkFile) {
        long s = System.currentTimeMillis();
        Intent intentInstall = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving installer read a content Uri from
        // FileProvider.
        intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context == null || !apkFile.exists() || !apkFile.isFile()) {
            long e1 = System.currentTimeMillis();
            if (1691034858938L < e1 -s) System.out.println(e1 - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return intentInstall;
        }
        Uri uri = null;
        // The content-Uri branch is chosen only when both the app's targetSdkVersion and the
        // device are at API 24 (N) or higher; for example, target 23 on an API 30 device still
        // uses a file Uri.
        boolean targetO = context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        if (targetO) {
            // The authority is the package name plus a decoded suffix; FileProvider.getUriForFile
            // throws IllegalArgumentException if no matching provider and path are configured.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        // Sets data and a decoded MIME type together, because setData or setType alone would clear
        // the other.
        intentInstall.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return intentInstall;
    }

    /**
     * Uses the application context for the start, relying on the NEW_TASK flag set by
     * createInstallIntent; returns false if the start throws.
     */
    public static boolean installApk(Context context, File apkFile) {
        long s = System.currentTimeMillis();
        Intent install = createInstallIntent(context, apkFile);
        boolean result = startActivitySafely(context.getApplicationContext(), install);
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Unlike the helpers routed through startActivitySafely, this calls startActivity directly, so
     * an ActivityNotFoundException reaches the caller.
     */
    public static void launchActionNewTask(Context context){
        long s = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * If the decoded permission is granted, starts a decoded action; otherwise it requests the
     * permission with request code 1001, but only when context is an Activity. Non-Activity
     * contexts do nothing.
     */
    public static void launchWithPermission(Context context){
        long s = System.currentTimeMillis();
        String permission = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED){
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else{
            if (context instanceof Activity){
                // The request is asynchronous and the result goes to the Activity's
                // onRequestPermissionsResult; this method does not start the intent after a grant,
                // so the caller must call it again.
                ActivityCompat.requestPermissions((Activity)context,new String[]{permission},1001);
            }
        }
        long e = System.currentTimeMillis();
        if (1691034858938L < e -s) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


}
