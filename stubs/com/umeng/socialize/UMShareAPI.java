// Stand-in for the Umeng share SDK's UMShareAPI (com.umeng.socialize), which Maven Central doesn't serve.
// No network and no platform client: a sign-in/user-info request answers the registered listener as the SDK does
// when it can't sign in (onStart, then onError: the platform's client isn't installed, or the authorization
// can't be completed here); a sign-out drops the local authorization and completes.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final int NOT_INSTALL = 2008;
    private static final int AUTHORIZE_FAILED = 2002;

    private static UMShareAPI instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMShareConfig shareConfig = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Throwable error = isClientInstalled(activity, platform)
                ? new Throwable("error code " + AUTHORIZE_FAILED + ": authorization of " + platform + " can't be completed without the network")
                : new Throwable("error code " + NOT_INSTALL + ": the client of " + platform + " is not installed");
        mainHandler.post(() -> listener.onError(platform, ACTION_GET_PROFILE, error));
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        mainHandler.post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<>()));
    }

    private static boolean isClientInstalled(Context context, SHARE_MEDIA platform) {
        String packageName = platform == SHARE_MEDIA.WEIXIN ? "com.tencent.mm" : null;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }
}
