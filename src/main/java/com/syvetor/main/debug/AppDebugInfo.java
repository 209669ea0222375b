/*
 * Builds the app information page for the debug tools. buildDebugModel reads account, device,
 * network, version and configuration values once. It wraps each value in a DebugModelItem through
 * createItem, with a decoded title, and appends them all to one DebugModel. FullDebugPanel and
 * StorageDebugPanel call it after their permission request is granted and pass the result to
 * DebugToolsLauncher. Values are read when the model is built, because createItem captures plain
 * strings rather than computing them when shown.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.FeatureChecker;
import com.syvetor.business.utils.IpAddressUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AppConfig;
import unnamed.AppConstants2;
import unnamed.ChannelReader;
import unnamed.RouterServiceManager;

class AppDebugInfo {

    /**
     * The activity argument is not used; every lookup goes through the application from
     * AppContextHolder. Items are created in one order and appended in another, and the appendItem
     * chain at the end decides their order in the model.
     */
    static DebugModel buildDebugModel(Activity activity) {
        DebugModelItem appId = createItem(
                ChannelReader.getChannel(AppContextHolder.getApplication()),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // TextUtils.isEmpty treats both null and "" as missing, so either case shows the decoded
        // fallback instead of an empty value.
        DebugModelItem uid = createItem(TextUtils.isEmpty(NetRequestParams.getAccountId()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : NetRequestParams.getAccountId(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defVal = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The account service is looked up through ARouter by a decoded path. Its config value is
        // shown, with defVal used when the config or its value is null.
        IAccountService service = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        AppConfig appConfig = service.getConfig();
        DebugModelItem mobile = createItem(appConfig == null || appConfig.value == null ? defVal : appConfig.value, StringDecoder.decode(new byte[]{}, new byte[]{}));

        final String androidId = DeviceInfoUtils.getAndroidId(AppContextHolder.getApplication());
        // The title, not the value, reflects whether the device identifier equals the Android ID.
        // When they are equal one decoded title is used, otherwise the other, while the item value
        // is always the identifier.
        final String devInfo = androidId.equals(NetRequestParams.getDeviceIdentifier(AppContextHolder.getApplication()))? StringDecoder.decode(new byte[]{},new byte[]{}):StringDecoder.decode(new byte[]{},new byte[]{});
        DebugModelItem deviceId = createItem(NetRequestParams.getDeviceIdentifier(AppContextHolder.getApplication()), devInfo);

        DebugModelItem interval = createItem(String.valueOf(AppConfigManager.getInstance().getStoredInterval()), StringDecoder.decode(new byte[]{},new byte[]{}));

        Context c = AppContextHolder.getApplication();
        DebugModelItem versionCode = createItem(String.valueOf(AppUtils2.getVersionCode(c, c.getPackageName())), StringDecoder.decode(new byte[]{},new byte[]{}));
        DebugModelItem ipAddress = createItem(IpAddressUtils.getIpAddress2(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        final MdidInfo mdidInfo = AdCoreConfig.getMdidInfo();
        // Without MdidInfo or an OAID the value is an empty string rather than null.
        DebugModelItem oaid = createItem(mdidInfo == null || mdidInfo.getOaid() == null ? "" : mdidInfo.getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem sAppId = createItem(RouterServiceManager.getInstance().getAccountService().getAccountId(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem sAi = createItem(AppConstants2.valueAi, StringDecoder.decode(new byte[]{},new byte[]{}));
        // The default device info object is serialized to a single JSON string by GsonUtils.
        DebugModelItem sDeviceInfo = createItem(GsonUtils.toJson(NetRequestParams.buildDefaultDeviceInfo(c)), StringDecoder.decode(new byte[]{},new byte[]{}));
        // One of two decoded labels is chosen from FeatureChecker.isSupported(), and the title is
        // decoded separately.
        DebugModelItem developMode = createItem(FeatureChecker.isSupported() ? StringDecoder.decode(new byte[]{31, 54, -51, -65, -92},new byte[]{}) : StringDecoder.decode(new byte[]{-116, -106, 91, 25, 50},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        return DebugModel.newDebugModel(AppContextHolder.getApplication(), StringDecoder.decode(new byte[]{},new byte[]{}))
                .appendItem(sAi)
                .appendItem(developMode)
                .appendItem(appId)
                .appendItem(sAppId)
                .appendItem(interval)
                .appendItem(versionCode)
                .appendItem(uid)
                .appendItem(mobile)
                .appendItem(deviceId)
                .appendItem(oaid)
                .appendItem(ipAddress)
                .appendItem(sDeviceInfo);
    }

    /**
     * Wraps a fixed value and title in an ISettingCopy whose getters return the captured strings
     * unchanged, so the item shows the value read at build time.
     */
    private static DebugModelItem createItem(final String defaultValue, final String showTitle) {
        return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }
        });
    }
}
