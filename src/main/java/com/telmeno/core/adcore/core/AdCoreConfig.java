package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.UserServiceImpl;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.RequestQueues;
import com.syvetor.business.utils.AppConfigManager;
import com.telmeno.core.R;
import com.telmeno.core.deviceActivate.DeviceActivateCallback;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementCallback;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad core's entry: the app hands it its settings and asks it for the privacy agreement
 * and the device activation.
 */
public class AdCoreConfig {
    private static Application application;
    private static AdCoreParams params;
    private static boolean privacyMode;
    private static boolean onlyPreInit;
    private static final String PREFS_NAME = "adcore";
    private static String logPrefix = "";
    private static String channel = "";
    private static final MdidInfo mdidInfo = new MdidInfo();

    /** The core asks the app to start a WeChat login through this. */
    public interface WxLoginHandler {
        void onWxLogin();
    }

    /**
     * Privacy mode is on until the user has agreed to the privacy policy; while it is on the
     * core uploads no statistics.
     */
    public static void setPrivacyMode(Application app, boolean on) {
        application = app;
        privacyMode = on;
    }

    public static boolean isPrivacyMode() {
        return privacyMode;
    }

    /** Takes the app's settings at start, before the privacy agreement. */
    public static void preInit(Application app, AdCoreParams adCoreParams) {
        application = app;
        params = adCoreParams;
    }

    /** Takes the app's settings once the privacy policy is agreed. */
    public static void init(Application app, AdCoreParams adCoreParams) {
        application = app;
        params = adCoreParams;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static AdCoreParams getParams() {
        return params;
    }

    public static boolean isDebug() {
        return params != null && params.isDebug();
    }

    /** The app's server. */
    public static String getHost() {
        return NetRequestParams.getHost(true);
    }

    /** The shared-preferences file of the core's own data. */
    public static String getPrefsName() {
        return PREFS_NAME;
    }

    /** A channel that replaces the app's channel ("" = none). */
    public static void setChannel(String customChannel) {
        channel = customChannel;
    }

    /** The channel in use: the one set by setChannel, else the app's. */
    public static String getChannelValue(Context context) {
        return TextUtils.isEmpty(channel) ? params.getChannel() : channel;
    }

    /** This device's key with the app's server (its device id). */
    public static String getDeviceKey() {
        return NetRequestParams.getDeviceId(application);
    }

    /** The server the app talks to: 0 test, 1 production, 2 pre-release. */
    public static int getConfigValue() {
        return params.getServerType();
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    /** The key of this device's line in the shared debug file (debug builds set the device id). */
    public static void setLogPrefix(String prefix) {
        logPrefix = prefix;
    }

    public static String getLogPrefix() {
        return logPrefix;
    }

    public static RequestQueue getRequestQueue() {
        return RequestQueues.getPlainQueue(application);
    }

    /** Reports the app's launch (from the given entry) to the app's statistics. */
    public static void onLaunch(String entry) {
        JSONObject event = new JSONObject();
        try {
            event.put("entry", entry);
            event.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ThirdPartyStatistics.getInstance().execUpload(application, "launch", event);
    }

    /**
     * Calls onAgree at once when the privacy policy was agreed before; otherwise shows the
     * agreement dialog and remembers the agreement.
     */
    public static void checkPrivacyAgreement(Activity activity, PrivacyAgreementCallback callback) {
        if (AppConfigManager.getInstance().isPrivacyAgreed()) {
            callback.onAgree();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.core_privacy_title)
                .setMessage(R.string.core_privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.core_privacy_agree, (dialog, which) -> {
                    callback.onAction(1);
                    AppConfigManager.getInstance().agreePrivacy();
                    callback.onAgree();
                })
                .setNegativeButton(R.string.core_privacy_disagree, (dialog, which) -> {
                    callback.onAction(2);
                    activity.finish();
                })
                .show();
        callback.onAction(0);
    }

    /** Activates this device with the app's server; permissionStatus 1 = granted, 2 = not. */
    public static void deviceActivate(int permissionStatus, DeviceActivateCallback callback) {
        DeviceActivateManager.getInstance().activate(permissionStatus, callback);
    }
}
