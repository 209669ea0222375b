/*
 * Builds the strings and JSON bodies sent with network requests. Most string builders take a
 * prefix key, then append a check-secret flag, a sync time fixed at 0 and
 * System.currentTimeMillis(). The prefix is the host cached in AccountCache when the boolean
 * argument is true and that host is non-empty; otherwise it is a default constant.
 * buildDeviceInfoJson collects device, app, account, advertising-identifier and display fields
 * into one JSONObject. It ends with a lowercase hash over a string that holds the same timestamp
 * it stores. The wrap methods nest a payload under two integer header fields, and debug flags
 * decide whether the host and device-id overrides from local stores are read.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.orderjson.OrderedJsonObject;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConstants2;
import unnamed.ChannelReader;
import unnamed.DebugFlags;
import unnamed.DeviceInfo;
import unnamed.DisplayHelper;
import unnamed.LocalConfigStore;

public class NetRequestParams {

    /**
     * The prefix comes from getAccountKey, so when the flag is false it is always the default
     * account key; the rest of the string is built by buildRequestParamWithKey.
     */
    public static String buildRequestParam(int platformCode, String fixedValue, boolean needSplitWithCheckSecret) {
        String probeKey = getAccountKey(needSplitWithCheckSecret);
        return buildRequestParamWithKey(platformCode, fixedValue, probeKey, needSplitWithCheckSecret);
    }

    /**
     * Same output shape as buildRequestParam, but the prefix is a channel type chosen by substring
     * checks on the cached host, not the host itself.
     */
    public static String buildRequestParamByBrand(int platformCode, String abRate, boolean needSplitWithCheckSecret) {
        String accountKey = getChannelType(needSplitWithCheckSecret);
        return buildRequestParamWithKey(platformCode, abRate, accountKey, needSplitWithCheckSecret);
    }

    /**
     * The prefix comes from getFixedValue, which ignores the flag, so only the check-secret digit
     * in the result changes with it.
     */
    public static String buildRequestParamByType(int platformCode, String abRate, boolean needSplitWithCheckSecret) {
        String accountKey = getFixedValue(needSplitWithCheckSecret);
        return buildRequestParamWithKey(platformCode, abRate, accountKey, needSplitWithCheckSecret);
    }

    public static String buildRequestParamWithKey(int platformCode, String abRate, String probeKey, boolean needSplitWithCheckSecret) {
        // The flag is inverted in the output: true is written as "0" and false as "1".
        String checkSecret = needSplitWithCheckSecret ? "0" : "1";
        int syncTime = 0;
        // Order is key, abRate, two decoded pieces, platform code, piece, check secret, piece,
        // sync time, piece, current time. For example, platformCode 3 with the flag true places 3,
        // then 0, then 0 before the millisecond time, each after its own piece, so two calls in
        // different milliseconds differ.
        return probeKey + abRate +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + platformCode +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + checkSecret +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + syncTime +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * Uses the same prefix rule as buildRequestParam, but the remaining fields are joined by
     * joinRawParam.
     */
    public static String buildRawParam(String adAppIdOrTaskId, String callId, boolean needSplitWithCheckSecret) {
        String probeKey = getAccountKey(needSplitWithCheckSecret);
        return joinRawParam(probeKey, adAppIdOrTaskId, callId, needSplitWithCheckSecret);
    }

    /**
     * Unlike buildRequestParamWithKey, callId comes before the id argument with nothing between
     * them, and no platform code is included.
     */
    public static String joinRawParam(String probeKey, String adAppIdOrTaskId, String callId,boolean needSplitWithCheckSecret) {
        String checkSecret = needSplitWithCheckSecret ? "0" : "1";
        int syncTime = 0;
        return probeKey + callId +
                adAppIdOrTaskId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                checkSecret + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                syncTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * The cached host replaces the default only when the flag is true and the host is non-empty.
     * The host must be non-null here, since isEmpty is called on it directly.
     */
    public static String getAccountKey(boolean needSplitWithCheckSecret) {
        String probeKey = AppConstants2.DEFAULT_ACCOUNT_KEY;
        if (needSplitWithCheckSecret) {
            String temp = AccountCache.getInstance().getHost();
            if (!temp.isEmpty()) {
                probeKey = temp;
            }
        }
        return probeKey;
    }

    /**
     * The server host: the debug host setting ({@link AccountCache}) when asked for and set, else the default host;
     * the account key above is that host.
     */
    public static String getHost(boolean useHostSetting) {
        return getAccountKey(useHostSetting);
    }

    /** A test server: the host in use is neither the default host nor the backup server. */
    public static boolean isTestServer() {
        // The host setting is read only when DebugFlags.isEnabled(); otherwise getHost returns the
        // default account key, and that key is what gets compared.
        String host = getHost(DebugFlags.isEnabled());
        return !AppConstants2.DEFAULT_HOST.equals(host) && !AppConstants.backupServerUrl.equals(host);
    }

    /** A pre-release server: the host in use is the backup server, where that differs from the default host. */
    public static boolean isPreServer() {
        String host = getHost(DebugFlags.isEnabled());
        return !AppConstants2.DEFAULT_HOST.equals(host) && AppConstants.backupServerUrl.equals(host);
    }

    /**
     * Maps the cached host to one of three channel types. If the flag is false, the host is empty,
     * or no check matches, the default channel type is kept.
     */
    public static String getChannelType(boolean needSplitWithCheckSecret) {
        String probeKey = AppConstants2.DEFAULT_CHANNEL_TYPE;
        if (needSplitWithCheckSecret) {
            String temp = AccountCache.getInstance().getHost();
            if (!temp.isEmpty()) {
                // The checks run in order and the first match wins, so a host containing more than
                // one marker gets the earlier type.
                if (temp.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    probeKey =  StringDecoder.decode(new byte[]{}, new byte[]{});
                }else if (temp.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    probeKey =  StringDecoder.decode(new byte[]{}, new byte[]{});
                }else if (temp.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    probeKey =  StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }
        return probeKey;
    }

    /**
     * Works like getAccountKey, except that one specific host value is first swapped for another
     * decoded value. If the result is empty, the default key is kept.
     */
    public static String getAccountKeyOrDefault(boolean needSplitWithCheckSecret) {
        String probeKey = AppConstants2.DEFAULT_ACCOUNT_KEY;
        if (needSplitWithCheckSecret) {
            String temp = AccountCache.getInstance().getHost();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(temp)) {
                temp = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!temp.isEmpty()) {
                probeKey = temp;
            }
        }
        return probeKey;
    }

    /**
     * Ignores its argument and returns the same decoded constant on every call.
     */
    public static String getFixedValue(boolean needSplitWithCheckSecret) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String appendAccountKey(String url, boolean needSplitWithCheckSecret) {
        String key = getAccountKey(needSplitWithCheckSecret);
        // No separator is inserted, so the result is the key followed directly by url; a null url
        // appends the text "null", as Java string concatenation does.
        String temp = key + url;
        return temp;
    }

    public static String getAccountId() {
        String accountId = null;
        // The account service is looked up through ARouter by path; when navigation yields no
        // service, the method returns null.
        IAccountService accountService = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        if(null != accountService) {
            accountId = accountService.getAccountId();
        }
        return accountId;
    }

    public static String getAccountToken(Context context) {
        String userToken = null;
        IAccountService accountService = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        return userToken;
    }

    public static String getAccountSecret(Context context) {
        String secret = null;
        IAccountService service = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        return secret;
    }

    public static JSONObject buildDefaultDeviceInfo(Context context) {
        return buildDeviceInfo(context, false);
    }

    /**
     * The parameter is passed on as isProduct and useAES is fixed to true. So this path, including
     * buildDefaultDeviceInfo, adds the encrypted identifier, and adds the plain one as well only
     * when the argument is true.
     */
    public static JSONObject buildDeviceInfo(Context context, boolean useAES) {
        return buildDeviceInfoJson(context, useAES, true);
    }

    /**
     * With a null context the empty object is returned. A JSONException stops filling and returns
     * whatever fields were already put.
     */
    public static JSONObject buildDeviceInfoJson(Context context, boolean isProduct, boolean useAES) {
        JSONObject deviceInfo = new JSONObject();
        if (null != context) {
            try {
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getPlatformCode());
                // The plain identifier is added only when both flags are true; the encrypted form
                // below is added whenever useAES is true.
                if (isProduct && useAES) {
                    deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdentifier(context));
                }
                if(useAES) {
                    // If encryption throws, the same key receives the unencrypted identifier
                    // instead, so the field is still present.
                    try {
                        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(getDeviceIdentifier(context)));
                    } catch (Exception e) {
                        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdentifier(context));
                    }
                }
                //设备型号
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                //应用版本号
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
                //应用版本名
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionName(context, context.getPackageName()));
                //渠道
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelReader.getChannel(context));
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LocalConfigStore.getInstance().getCurrentConfig().getVersion());
                //sdk版本号
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                //系统版本名
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                // These four fields are always sent as -1.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants2.SIGN_PREFIX);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getTimeZoneName());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getTimeZoneId());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getScreenSize(context));
                // Secret and token fields are added only when their getters return non-null; each
                // getter is called a second time to get the stored value.
                if(getAccountSecret(context) != null) {
                    deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountSecret(context));
                }
                if(getAccountToken(context) != null) {
                    deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountToken(context));
                }
                // getAccountId may return null; Android's JSONObject.put with a null value removes
                // the key rather than storing null.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountId());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getNetworkType(context));
                //设备厂商
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getChannel(context));
                // OAID and CDID are added only when the info object and each individual value are
                // non-null.
                MdidInfo mdidInfo = AdCoreConfig.getMdidInfo();
                if(mdidInfo != null) {
                    if(mdidInfo.getOaid() != null) {
                        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getOaid());
                    }
                    if(mdidInfo.getCdid() != null) {
                        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getCdid());
                    }
                }
                // Screen info is read from the application's resources via AppContextHolder, not
                // from the passed context.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayHelper.getInstance().getScreenInfo(AppContextHolder.getApplication().getResources()));
                // The one timestamp is stored in the object and also placed in signStr, so the
                // sent time and the signed time are equal.
                long currentTimeMillis = System.currentTimeMillis();
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimeMillis);
                // The signature input holds decoded pieces around SIGN_PREFIX, the unencrypted
                // device identifier (or an empty string when useAES is false), the timestamp and
                // two trailing pieces.
                String signStr = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(AppConstants2.SIGN_PREFIX).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(useAES ? getDeviceIdentifier(context) : "").append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
                // The hash output is lowercased before being stored as the signature field.
                String deviceSign = HashUtils.hashString(signStr).toLowerCase();
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceSign);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return deviceInfo;
    }

    public static String getDeviceIdentifier(Context context) {
        // In debug builds a non-empty identifier stored in PropertiesStore overrides the Android
        // ID; null or empty falls through to it.
        if (DebugFlags.isEnabled()) {
            String deviceId = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }

        return DeviceInfoUtils.getAndroidId(context);
    }

    /**
     * Same value as getDeviceIdentifier, under another name.
     */
    public static String getDeviceId(Context context) {
        return getDeviceIdentifier(context);
    }

    /**
     * Wraps the payload; on failure the payload is returned unwrapped.
     */
    public static JSONObject wrapJsonPayload(JSONObject deviceInfo, boolean isProduct) {
        JSONObject result = new JSONObject();
        try {
            // The first header field is always 0; the second is 0 when isProduct is true and 1
            // otherwise.
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isProduct ? 0 : 1);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo);
            // deviceInfo is replaced only after all three puts succeed, which is how a failure
            // hands back the original payload.
            deviceInfo = result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceInfo;
    }

    /**
     * Ordered-object version of wrapJsonPayload with the same header values and the same fallback
     * of returning the input on failure.
     */
    public static OrderedJsonObject wrapOrderedPayload(OrderedJsonObject deviceInfo, boolean isProduct) {
        OrderedJsonObject result = new OrderedJsonObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isProduct ? 0 : 1);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo);
            deviceInfo = result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceInfo;
    }

    public static JSONObject buildWrappedDeviceInfo(Context context) {
        return buildDeviceInfoWrapper(context, true);
    }

    /**
     * needEmptyOem is passed as useAES with isProduct false. So the plain-identifier branch is
     * never taken, and true adds the encrypted identifier and puts it into the signature.
     */
    public static JSONObject buildDeviceInfoWrapper(Context context, boolean needEmptyOem) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceInfoJson(context, false, needEmptyOem));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The prefix is chosen by DebugFlags.isEnabled(); timeout follows fixedValue and two decoded
     * pieces, and the string ends with the current millisecond time after two more pieces.
     */
    public static String buildSignedUrlParam(int timeout, String fixedValue) {
        String result = getAccountKey(DebugFlags.isEnabled()) + fixedValue
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + timeout
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
        return result;
    }

    public static String appendTimestamp(String url) {
        // The time suffix is appended only when the url lacks a given marker, so a url that
        // already has it is left unchanged; null is returned as is.
        if (url != null && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url += StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        }

        return url;
    }

    public static boolean isFlavorOne() {
        // Each flavor check compares the current key with a decoded constant; with debug off the
        // default account key is the one compared.
        return getAccountKey(DebugFlags.isEnabled())
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isFlavorTwo() {
        return getAccountKey(DebugFlags.isEnabled())
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isFlavorThree() {
        return getAccountKey(DebugFlags.isEnabled())
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getPlatformCode() {
        // When DebugFlags.isEnabled() is false the default platform code is returned; when true,
        // the value from AppConfigManager.getStoredInterval() is used.
        boolean isProduct = DebugFlags.isEnabled();
        if (!isProduct) {
            return AppConstants2.DEFAULT_PLATFORM_CODE;
        } else {
            return AppConfigManager.getInstance().getStoredInterval();
        }
    }

    /**
     * Returns -1 for every context.
     */
    public static int getDefaultErrorCode(Context context) {
        return -1;
    }
}
