/*
 * Static helpers built around the application held by the SDK: permission-style checks with a
 * debug-mode override from a local properties store, alert dialogs, intents that open a file or a
 * page keyed by this app's package, lookups of installed non-system apps and device identifiers,
 * and a persisted unique ID. Methods that take no context get the Application through SdkContext,
 * so that singleton must be configured before they run. In showDialog the positive button hands
 * off to launchPackageIntent, and installApk turns a URI into a path before going through
 * openFile. getUniqueId calls generateId only when the cache prefs hold no ID, then stores the new
 * one.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.DebugMode;
import unnamed.SdkContext;

public class AppContextHolder {

    /**
     * Private so the class is used only through its static methods.
     */
    private AppContextHolder() {
    }

    /**
     * Each call reads the current SDK config rather than caching the Application, so it reflects
     * whatever the config holds at that moment.
     */
    public static Application getApplication() {
        return SdkContext.getInstance().getConfig().getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    /**
     * Each of these checks delegates to checkPermission with the Application context and one fixed
     * permission string.
     */
    public static boolean hasPhonePermission() {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasSecondPermission() {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 是否拥有权限
     */
    public static boolean hasPermission(final Context context) {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasThirdPermission() {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断权限信息, 调试模式下可由本地配置覆盖结果
     *
     * @return true 给了权限
     */
    public static boolean checkPermission(Context context, String permission) {
        // In debug mode, each of the four recognised permission strings maps to its own
        // PropertiesStore key and default value, and any other string gets an empty state.
        if (DebugMode.isEnabled()) {
            String debugState;

            if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                debugState = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                debugState = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                debugState = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                debugState = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                debugState = "";
            }

            // A state equal to the first marker forces true and one equal to the second forces
            // false; any other state falls through to the normal check below, as do all calls when
            // debug mode is off.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(debugState)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(debugState)) {
                return false;
            }
        }

        // Without a debug override, the answer comes from AppUtils2.isAppInstalled with the same
        // context and string.
        return AppUtils2.isAppInstalled(context, permission);
    }

    /**
     * 显示权限授予失败的说明
     */
    public static void showRationaleDialog(Activity activity,
            String message,
            final PermissionUtils.OnRationaleListener.ShouldRequest request) {
        // Positive calls request.again(true) and negative calls request.again(false); both
        // listeners report the click to the analytics helper after handling it.
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(message)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }

    public static void showMessageDialog(final Context context, String message) {
        showDialog(context, message, false);
    }

    /**
     * 显示一个对话框
     */
    public static void showDialog(final Context context, String message, final boolean finishActivity) {
        // setCancelable(false) below means the dialog only closes through one of the two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);

        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Both buttons dismiss first, then finish the Activity when finishActivity is set.
                dialogInterface.dismiss();
                if (finishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);

                    // When no Activity can be resolved from the context, nothing is finished and
                    // the dialog simply closes.
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        });

        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                if (finishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);

                    if (activity != null) {
                        activity.finish();
                    }
                }
                // Only the positive button opens the package page, after any finish() call has
                // been made.
                launchPackageIntent();
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        });

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 以本应用包名为数据启动页面
     */
    public static void launchPackageIntent() {
        Context context = getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The data URI is a fixed prefix followed by this app's package name read from the
        // Application context.
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        // The intent is started from the Application rather than an Activity, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 以指定文件为数据启动页面
     */
    public static void openFile(String filePath, Context context) {

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        File mFile = new File(filePath);
        // FileUriHelper sets the file as the intent's data together with a fixed type string, and
        // the launch goes through AppUtils2.startActivitySafely.
        FileUriHelper.setIntentFileData(context, intent, StringDecoder.decode(new byte[]{}, new byte[]{}), mFile, false);
        AppUtils2.startActivitySafely(context, intent);
    }

    /**
     * 安装下载好的安装包：uri 是 file:// 地址或文件路径（如系统下载管理器给出的本地地址）
     */
    public static void installApk(String uri, Context context) {
        openFile(Uri.parse(uri).getPath(), context);
    }

    /**
     * 获取手机已安装的非系统应用名称
     */
    public static Map<String, String> getInstalledAppNames(Context context) {

        // A null context gives an empty map rather than null.
        Map<String, String> appNameMap = new HashMap<>();
        if (context != null) {
            PackageManager pckMan = context.getPackageManager();
            List<PackageInfo> packageInfo = pckMan.getInstalledPackages(0);

            for (int i = 0; i < packageInfo.size(); i++) {
                PackageInfo pak = packageInfo.get(i);

                // Packages with the FLAG_SYSTEM bit set are skipped.
                boolean isSystemApp = (pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
                if (!isSystemApp) {
                    String packageName = pak.packageName;
                    CharSequence appName = pckMan.getApplicationLabel(packageInfo.get(i).applicationInfo);
                    // A package whose label equals its package name is left out, so each key is a
                    // package name and each value is a distinct display label.
                    if (!appName.equals(packageName))
                        appNameMap.put(packageName, String.valueOf(appName));
                }
            }
        }
        return appNameMap;
    }

    /**
     * @return String[] ， 设备ID , Mac
     */
    public static String[] getDeviceIds(Context context) {
        // The array always has length 2: index 0 is the device ID and index 1 the MAC. Slots stay
        // null when the context is null or a lookup throws; if getMac throws after getDeviceId
        // succeeds, index 0 keeps its value.
        String[] deviceIds = new String[2];
        if (context != null) {
            try {
                deviceIds[0] = DeviceConfig.getDeviceId(context);
                deviceIds[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {

            }
        }
        return deviceIds;
    }

    /**
     * 读取唯一ID, 如果为空, 则重新生成
     */
    public static String getUniqueId() {
        PrefsHelper cachePrefs = PrefsHelper.getCachePrefs(getApplication());
        // A missing key yields "", which the empty check below treats the same as a stored empty
        // ID.
        String cachedId = cachePrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        if (TextUtils.isEmpty(cachedId)) {
            // The new ID is returned immediately, and later calls read it back from the prefs.
            cachedId = generateId();
            cachePrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedId);
            // The write is asynchronous, so this method does not wait for the ID to reach storage.
            cachePrefs.applyAsync();
        }

        return cachedId;
    }

    /**
     * Builds the ID as the current epoch milliseconds followed by five random digits, each from 0
     * to 9; for example, millis 123456 and digits 4,0,7,1,9 give "12345640719".
     */
    private static String generateId() {
        StringBuilder s = new StringBuilder();

        s.append(String.valueOf(System.currentTimeMillis()));

        Random random = new Random();

        for (int i = 0; i < 5; i++) {
            s.append(random.nextInt(10));
        }

        return s.toString();
    }
}
