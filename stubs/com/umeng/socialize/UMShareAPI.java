// Stand-in for the Umeng share SDK's UMShareAPI (com.umeng.socialize), which Maven Central doesn't serve.
// No network and no platform client: a sign-in/user-info request answers the registered listener as the SDK does
// when it can't sign in (onStart, then onError: the platform's client isn't installed, or the authorization
// can't be completed here); a sign-out drops the local authorization and completes. A share without a platform
// isn't started; one with a platform answers onStart, then onError when the platform's client isn't installed, else
// onResult (the share is handed to the client); release() drops the answers of shares still under way.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final int NOT_INSTALL = 2008;
    private static final int AUTHORIZE_FAILED = 2002;

    private static UMShareAPI instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMShareConfig shareConfig = new UMShareConfig();
    private final List<UMShareListener> pendingShares = new ArrayList<>();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    private static final java.util.Map<SHARE_MEDIA, java.util.Map<String, String>> PROFILES = new HashMap<>();

    /**
     * Signs a user in to the platform as its client and the network would (tests and runs set it): getPlatformInfo
     * then completes with this profile (the SDK's keys: uid, openid, name, iconurl, gender, accessToken...).
     */
    public static void setPlatformProfile(SHARE_MEDIA platform, java.util.Map<String, String> profile) {
        if (profile == null) {
            PROFILES.remove(platform);
        } else {
            PROFILES.put(platform, profile);
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final java.util.Map<String, String> profile = PROFILES.get(platform);
        if (profile != null) {
            mainHandler.post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(profile)));
            return;
        }
        final Throwable error = isClientInstalled(activity, platform)
                ? new Throwable("error code " + AUTHORIZE_FAILED + ": authorization of " + platform + " can't be completed without the network")
                : new Throwable("error code " + NOT_INSTALL + ": the client of " + platform + " is not installed");
        mainHandler.post(() -> listener.onError(platform, ACTION_GET_PROFILE, error));
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        mainHandler.post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<>()));
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isClientInstalled(activity, platform);
    }

    public void doShare(Activity activity, ShareAction action, final UMShareListener listener) {
        final SHARE_MEDIA platform = action.getPlatform();
        if (platform == null) {
            return;
        }
        listener.onStart(platform);
        final Throwable error = isClientInstalled(activity, platform) ? null
                : new Throwable("error code " + NOT_INSTALL + ": the client of " + platform + " is not installed");
        pendingShares.add(listener);
        mainHandler.post(() -> {
            if (!pendingShares.remove(listener)) {
                return;
            }
            if (error != null) {
                listener.onError(platform, error);
            } else {
                listener.onResult(platform);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no platform client is ever started here, so no client's result comes back to hand on
    }

    public void release() {
        pendingShares.clear();
    }

    private static boolean isClientInstalled(Context context, SHARE_MEDIA platform) {
        String packageName = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "com.tencent.mm"
                : platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq"
                : platform == SHARE_MEDIA.SINA ? "com.sina.weibo" : null;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }
}
