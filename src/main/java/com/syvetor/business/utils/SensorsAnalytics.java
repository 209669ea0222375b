/*
 * Sets up the Sensors Analytics SDK for the app and wraps its tracking and profile calls.
 * initAnalytics picks a server address from the account environment and channel, starts
 * SensorsDataAPI, registers super properties, then writes device profile data and reports
 * installation. The other methods reach the SDK through SensorsDataAPI.sharedInstance(), so they
 * expect initAnalytics to have run first. Every profile write in this class goes through
 * updateProfile, which adds a date stamp and chooses between set-once and overwrite.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConstants2;
import unnamed.ChannelReader;
import unnamed.DebugFlags;
import unnamed.RouterServiceManager;

import wendu.dsbridge.DWebView;

public class SensorsAnalytics {

    public static final String trackingKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static void initAnalytics(Application context) {
        // Any environment key other than releaseEnvKey gets the first address, and only the
        // release environment is split further by isSpecialChannel.
        String env = NetRequestParams.getAccountKey(DebugFlags.isDebug());
        // Server address depends on the environment and on the product channel
        String sensorsdk = !AppConstants2.releaseEnvKey.equals(env)
                ? StringDecoder.decode(new byte[]{},
                new byte[]{})
                : isSpecialChannel()
                ? StringDecoder.decode(new byte[]{},
                new byte[]{})
                : StringDecoder.decode(new byte[]{},
                new byte[]{});
        SAConfigOptions saConfigOptions = new SAConfigOptions(sensorsdk);
        saConfigOptions.setAutoTrackEventType(3).enableLog(DebugFlags.isDebug());
        // When AppConfigManager reports no earlier launch, collection is switched off in the
        // options before the SDK starts.
        if (!AppConfigManager.getInstance().isLaunchedBefore()) {
            saConfigOptions.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);
        try {
            // Super properties are registered once here, so every event tracked afterwards carries
            // the channel, version code and SDK level without callers adding them.
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppConstants2.pathFragment);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ChannelReader.getChannel(context));
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppConstants2.superPropertyValue);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        }
        catch (Exception e) {
        }
        // These run after startWithConfigOptions because both go through sharedInstance().
        trackDeviceInfo(context);
        trackInstall();
    }

    private static boolean isSpecialChannel() {
        // True only when pathFragment equals one of two fixed values, which sends release builds
        // to the second server address.
        String channel = AppConstants2.pathFragment;
        return channel.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static void trackDeviceInfo(Context context) {
        String token = RouterServiceManager.getInstance().getAccountService().getAccountId();
        String channel = ChannelReader.getChannel(context);
        // TextUtils.isEmpty covers both null and "", so an account id missing for either reason is
        // replaced by the channel.
        if (TextUtils.isEmpty(token)) {
            token = channel;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppConstants2.pathFragment);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppConstants2.profileValue);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), channel);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), token);
            // This batch is written set-once, so values stored on an earlier run are kept rather
            // than replaced.
            updateProfile(properties, true);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), FeatureChecker.isSupported());
            // Version code and feature support are overwritten on every call, so the profile
            // follows app upgrades.
            updateProfile(properties, false);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void noOp() {
    }

    /**
     * The event always goes to the SDK, and in debug builds the event id and parameters are also
     * logged as formatted JSON.
     */
    public static void trackEvent(String eventId, JSONObject extendParams) {
        SensorsDataAPI.sharedInstance().track(eventId, extendParams);
        if (DebugFlags.isDebug()) {
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), eventId);
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), extendParams);
                LogUtils.log(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        JsonUtils.formatJson(json.toString()));
            }
            catch (JSONException e) {
            }
        }
    }

    /**
     * The channel is written set-once, so if a value is already stored under that key, this call
     * does not change it.
     */
    public static void setProfileOnce(String channel) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), channel);
            updateProfile(properties, true);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * A null view is ignored, and otherwise the SDK is linked to the DWebView with both flags
     * enabled.
     */
    public static void enableWebViewTracking(DWebView webView) {
        if (webView == null) {
            return;
        }
        SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
    }

    /**
     * A null object is ignored; otherwise the caller's object is changed in place by the added
     * date stamp before sending.
     */
    public static void updateProfile(JSONObject properties, boolean isFromFistApp) {
        if (properties == null) {
            return;
        }
        try {
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), DateUtils.getCurrentDateStamp());
            // True routes to profileSetOnce, which keeps existing values, and false routes to
            // profileSet, which replaces them.
            if (isFromFistApp) {
                SensorsDataAPI.sharedInstance().profileSetOnce(properties);
            }
            else {
                SensorsDataAPI.sharedInstance().profileSet(properties);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
