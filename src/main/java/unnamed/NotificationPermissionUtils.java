/*
 * Checks whether the app may post notifications, and opens a system settings screen where the user
 * can change that. Below KitKat the check always reports enabled. From KitKat up to but not
 * including N it reads an AppOpsManager operation mode by reflection, using the method and field
 * names decoded once in the static block. From N on it asks NotificationManagerCompat. The
 * settings intent is chosen by device model first and then by API level, and it always carries
 * FLAG_ACTIVITY_NEW_TASK so that a non-Activity context can start it.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionUtils {

    /**
     * Names looked up by reflection in areNotificationsEnabled2: a method taking (int, int,
     * String) and a declared field of AppOpsManager that holds the operation code.
     */
    private static final String checkOpMethodName,opFieldName;
    static {
        checkOpMethodName = StringDecoder.decode(new byte[]{},new byte[]{});
        opFieldName = StringDecoder.decode(new byte[]{},new byte[]{});
    }
    public static boolean areNotificationsEnabled2(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpMethodName, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(opFieldName);
                // The field is read as a static field, so the argument passed to get is ignored;
                // the unboxed value is the operation code handed to the check method.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                // Reports enabled only when the mode for this uid and package is MODE_ALLOWED;
                // every other mode counts as disabled.
                return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A missing method or field, or an access or invoke error, is logged and reported as
            // disabled.
            return false;
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }


    public static void openNotificationSettings(Context context) {

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A model match takes precedence over the API-level branches. That branch and the final
        // one address the app through a Uri built from its package name, while the two middle
        // branches pass the package name and uid as extras.
        if (isBrandMatch()) {
            intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName(), null));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));

            // 这种方案适用于 API >= O 版本
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), context.getApplicationInfo().uid);


        } else if (Build.VERSION.SDK_INT > 21) {
            intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));

            // 这种方案适用于 API > 21 & API <= 25
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), context.getApplicationInfo().uid);

        } else {

            intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName(), null));

        }
        // Throws ActivityNotFoundException if no activity resolves the intent, and nothing here
        // catches it.
        context.startActivity(intent);
    }

    public static boolean isBrandMatch() {
        // Exact, case-sensitive comparison of a decoded string against Build.MODEL.
        return StringDecoder.decode(new byte[]{},new byte[]{}).equals(Build.MODEL);
    }
}
