/*
 * Static helpers around the package manager and the activity manager. They check whether a package
 * is installed, launch it, read its version, icon and label, validate an APK file, and inspect or
 * reorder running tasks and processes. showNotification posts a high-priority notification that a
 * background thread cancels about two seconds later. The package lookups catch exceptions and
 * return false, null, 0 or an empty string, while the task and process helpers let failures
 * propagate.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.syvetor.company.base.R;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;


public class AppUtils2 {
    /**
     * 检测app是否安装
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // A package that is not installed makes getPackageInfo throw; that exception is swallowed,
        // packageInfo stays null, and false is returned.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception ignored) {

        }
        return packageInfo != null;
    }

    public static boolean launchApp(Context context, String packageName) {
        boolean ret;
        try {
            // Any exception from resolving or starting the launch intent is printed and reported
            // as false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            ret = true;
        }catch (Exception e){
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; the flag
            // is added to the caller's own intent object.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void showNotification(
            int icon,
            final Context context,
            String title,
            String message) {
        try {
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The app name string serves as the channel id, the channel name and the notification
            // tag, so every notification posted here shares one channel.
            String channelId = context.getString(R.string.app_name);
            // Channels exist only from API 26, so older versions skip this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
            }
            Notification notification = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            String tag = context.getString(R.string.app_name);
            // The tag and the id 65670 must match the ones passed to cancel below, or the timed
            // cancel misses this notification. Posting again with the same tag and id replaces the
            // earlier notification.
            notificationManager.notify(tag, 65670, notification);
            // Passes the same manager, tag, id and notification to the tracking helper after
            // posting.
            PushAutoTrackHelper.onNotify(notificationManager, tag, 65670, notification);
            // 两秒后自动取消通知
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // If the sleep is interrupted, the stack trace is printed and the
                                // notification is cancelled early.
                                Thread.sleep(2000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            notificationManager.cancel(
                                    context.getString(R.string.app_name), 65670);
                        }
                    }).start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns 0 when the package is not found or the lookup fails.
     */
    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e){
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns "" on failure, but can return null when the package declares no version name.
     */
    public static String getVersionName(Context context, String packageName) {
        String versionName;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    /**
     * Delegates to unnamed.AppUtils2.getProcessName with the same context.
     */
    public static String getProcessName(Context context) {
        return unnamed.AppUtils2.getProcessName(context);
    }

    /**
     * 获取app的icon对象
     * @param context
     * @param packageName
     * @return
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return null;
        PackageManager pm = context.getPackageManager();
        Drawable icon;
        try {
            icon = pm.getApplicationInfo(packageName, 0).loadIcon(pm);
        } catch (Exception e) {
            icon = null;
        }
        return icon;
    }

    /**
     * 获取应用显示的名称
     * @param context
     * @param packageName
     * @return
     */

    public static String getAppLabel(Context context, String packageName) {
        String label = null;
        try {
            PackageManager pm = context.getPackageManager();
            // loadLabel yields a CharSequence. Any failure, including an unknown package, leaves
            // label null.
            label = pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
        } catch (Exception ignored) {}
        return label;
    }

    public static Boolean isApkValid(Context context, String apkPath) {
        String packageName = "";
        try {
            // Reads the archive at apkPath without installing it. The result is true only when a
            // package name was read from it; a null result or a failed parse counts as invalid.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                packageName = info.applicationInfo.packageName;
            }
        } catch (Exception ignored) {

        }
        return !TextUtils.isEmpty(packageName);
    }


    public static String getTopActivityClassName(Context context) {
        // get top activity
        ActivityManager activityManager = (ActivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Looks at no more than 10 tasks, in the order getRunningTasks returns them.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(10);
        String appName = context.getPackageName();
        // Picks the first task whose top or base activity belongs to this app. If none matches,
        // index stays 0 and the first task's top activity is returned, even when it belongs to
        // another package. Null is returned only for a null or empty list.
        if ((runningTaskInfos != null) && (!runningTaskInfos.isEmpty())) {
            final int size = runningTaskInfos.size();
            int index = 0;
            for (int idx = 0; idx < size; ++idx) {
                ActivityManager.RunningTaskInfo taskInfo = runningTaskInfos.get(idx);
                if (taskInfo.topActivity.getPackageName().equals(appName) || taskInfo.baseActivity.getPackageName()
                        .equals(appName)) {
                    index = idx;
                    break;
                }
            }
            ActivityManager.RunningTaskInfo taskInfo = runningTaskInfos.get(index);
            return taskInfo.topActivity.getClassName();
        }
        return null;
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns true as soon as any of up to 50 tasks has this app at its top, not only the
        // front-most task.
        for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(50)) {
            if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(50)) {
            if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                // Moves only the first matching task to the front, with no extra move flags; if no
                // task matches, nothing happens.
                am.moveTaskToFront(task.id, 0);
                break;
            }
        }
    }

    public static boolean isAppProcessForeground(Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        final List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo activityManager1 : runningAppProcessInfos) {
            // Matches on the application's main process name, so a foreground secondary process of
            // this app does not count.
            if (activityManager1.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                            activityManager1.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }


}
