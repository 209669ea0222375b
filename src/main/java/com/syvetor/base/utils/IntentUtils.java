/*
 * Starts activities from a Context or Activity, turning any exception during the start into a
 * false result. launchPackage uses the package manager's launch intent. openUrl puts a decoded
 * prefix before the given path, while openParsedUri parses the string as given; both build an
 * intent with a decoded action and the NEW_TASK flag and pass it to startIntent. openAppMarket
 * tries one decoded address and falls back to openUrl when startIntent reports failure.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

/**
 * 启动activity或其他页面的工具类
 */
public class IntentUtils {

    /**
     * 通过包名方式启动app或其他页面
     *
     * @param context     context
     * @param packageName packageName
     * @return true代表启动成功
     */
    public static boolean launchPackage(Context context, String packageName) {
        try {
            // The launch intent is null when the package has no launcher entry. It is passed
            // straight to startActivity, and any exception there yields false.
            Intent intent = context.getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 拼接前缀后启动页面
     *
     * @param context  context
     * @param pageRoot 页面跟路径
     * @return true代表启动成功
     */
    public static boolean openUrl(Context context, String pageRoot) {
        if (context != null && !TextUtils.isEmpty(pageRoot)) {
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pageRoot);
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            // NEW_TASK lets the activity start from a non-Activity context, such as the
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            return startIntent(context, intent);
        }
        return false;
    }

    /**
     * 解析uri后启动页面
     *
     * @param context  context
     * @param pageRoot 完整地址
     * @return true代表启动成功
     */
    public static boolean openParsedUri(Context context, String pageRoot) {
        if (context != null && !TextUtils.isEmpty(pageRoot)) {
            Uri uri = Uri.parse(pageRoot);
            if (uri != null) {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                return startIntent(context, intent);
            }
        }
        return false;
    }

    /**
     * 先尝试打开第一个地址，失败后用openUrl打开备用地址
     */
    public static void openAppMarket(Context context) {
        String market = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The boolean from startIntent alone decides whether the fallback address is tried.
        boolean valid = startIntent(context, new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(market)));
        if (!valid) {
            openUrl(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any exception is caught and reported as false, for example ActivityNotFoundException when no
     * app handles the intent.
     */
    public static boolean startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The result comes back to this activity's onActivityResult carrying the same requestCode.
     */
    public static boolean startIntentForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void ping() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void prepare() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void sendFormattedRequest(String text, String param,
                                            boolean firstFlag, boolean secondFlag,
                                            boolean thirdFlag, boolean fourthFlag,
                                            boolean fifthFlag) {
        String pattern = StringDecoder.decode(new byte[]{}, new byte[]{});
        // URL-encodes text with a decoded encoding name, then formats it with the pattern, param
        // and the five flags. A null text, an unsupported encoding or a pattern mismatch ends
        // silently in the empty catch.
        try {
            String.format(pattern, URLEncoder.encode(text,
                            StringDecoder.decode(new byte[]{}, new byte[]{})),
                    param,
                    firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag);
        } catch (Exception ignored) {
        }
    }
}
