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
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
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
        onlyPreInit = true;
        ServiceLocator.register(IModuleSceneAdService.class, new SceneAdService());
    }

    /** Takes the app's settings once the privacy policy is agreed. */
    public static void init(Application app, AdCoreParams adCoreParams) {
        application = app;
        params = adCoreParams;
        clientConfigTime = System.currentTimeMillis();
        onlyPreInit = false;
        AdSourceManager.getInstance().init(app, adCoreParams);
        AdSourceManager.getInstance().register(new com.telmeno.core.csjcore.CSJSource());
        AdSourceManager.getInstance().register(new com.telmeno.core.gdtcore.GDTSource());
        AdSourceManager.getInstance().register(new com.telmeno.core.kuaishoucore.KuaiShouSource());
        AdSourceManager.getInstance().register(new com.telmeno.core.baiducore.BaiduSource());
        AdSourceManager.getInstance().register(new com.telmeno.core.sigmobcore.SigmobSource());
        AdConfigManager.getInstance().loadGlobalConfig();
    }

    private static long clientConfigTime;

    /** When the app last handed the core its settings (ms), 0 before. */
    public static long getClientConfigTime() {
        return clientConfigTime;
    }

    /** The app's extra parameters for the core's strategies, null when it gives none. */
    public static JSONObject getAlgorithmConfig() {
        AdCoreParams.ExtraParamsProvider provider = params == null ? null : params.getExtraParamsProvider();
        return provider == null ? null : provider.getExtraParams();
    }

    public static String formatAlgorithmConfig(JSONObject config) {
        return config == null ? "" : config.toString();
    }

    /** The device-id SDK's app key. */
    public static String getAppKey() {
        return params.getAppKey();
    }

    /** The channel in use. */
    public static String getChannel() {
        return getChannelValue(application);
    }

    /** A value as the core sends it, encoded. */
    public static String encodeValue(String value) {
        return com.telmeno.core.encode.EncodeUtils.encode(value);
    }

    /** The core's user as the server last answered it; null before the first login. */
    public static com.telmeno.core.base.beans.wx.WxUserLoginResult getUserInfo() {
        return ServiceLocator.getService(IUserService.class).getWxUserInfo();
    }

    /** The suffix of the core's keys in files that several apps share: the app's product id. */
    public static String getKeySuffix() {
        return params.getProductId();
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

    /** Keeps the core's device id (cdid) that the device-id SDK answered. */
    public static void setCdid(String cdid) {
        mdidInfo.cdid = cdid;
    }

    /** What the device-id SDK's query is made under: the channel in use. */
    public static String getQueryKey() {
        return getChannelValue(application);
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

    /** Records an event of the core in its own statistics (kept on the device, uploaded in batches). */
    public static void report(String event, JSONObject params) {
        com.telmeno.core.statistics.StatisticsHelper.record(event, params);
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

    /** Asks WeChat to authorize the user; WeChat answers the callback through the app's WXEntryActivity. */
    public static void authorizeWx(Context context, com.telmeno.core.base.beans.wx.IWxCallback callback) {
        com.syvetor.business.wx.WxAuthorizer.authorize(context, callback);
    }

    /** Asks Alipay to authorize the user, through the app's Alipay login. */
    public static void authorizeAli(Activity activity, com.telmeno.core.base.beans.ali.IAliCallback callback) {
        com.telmeno.core.support.commonsdk.aliapi.AliAuthorizer.authorize(activity, callback);
    }

    /** Only preInit ran: the privacy policy isn't agreed yet. */
    public static boolean isOnlyPreInit() {
        return onlyPreInit;
    }

    /** The activity in front, or null. */
    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    /** The channel set by setChannel, "" when none. */
    public static String getCustomChannel() {
        return channel;
    }

    private static final AdCoreConfig INSTANCE = new AdCoreConfig();

    /** The core's settings as an object, for the SDK loaders. */
    public static AdCoreConfig getInstance() {
        return INSTANCE;
    }

    /** Debug builds: the loaders show their toasts and log more. */
    public boolean isDebugMode() {
        return isDebug();
    }

    public boolean isToastEnabled() {
        return isDebug();
    }

    /** The Baidu SDK's app id (its app sid). */
    public String getBaiduAppSid() {
        return params.getAdNetworkAppId();
    }

    public String getAppSid() {
        return getBaiduAppSid();
    }

    /** Installs of the apps ads offered are tracked once the privacy policy is agreed. */
    public boolean isInstallTrackEnabled() {
        return !privacyMode;
    }

    /** Opens the page a launch JSON (a push's or a page's) names, through the core's launch handlers. */
    public static boolean launch(Context context, String launchParams) {
        return unnamed.ChainDispatcher.dispatch(context, launchParams);
    }

    /** Opens the core's debug panel (debug builds). */
    public static void openDebugPanel(Activity activity) {
        new com.telmeno.core.debug.DebugToolsLauncher(activity).showDebugPanel();
    }

    /** Signs the user out of the WeChat sign-in (a web page's logout). */
    public static void logout(Activity activity) {
        unnamed.LoginManager.getInstance().logoutWeixin(activity, null);
    }
}
