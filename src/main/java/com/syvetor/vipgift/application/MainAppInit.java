/*
 * Runs the application's SDK startup in a fixed order on top of UmengAppInit: crash reporting, the
 * parent's Umeng pre-init, routing, screen utilities, analytics, preferences, app config, the ad
 * core in its pre-init state and finally the WebView cache. Everything that sends user data sits
 * behind initUmeng: Umeng init, sharing, crash metadata, the identify event, the full ad-core init
 * and push. initUmeng runs during startup only when privacy consent was already recorded, or later
 * through startDataCollection, which skips it once umengStarted is set. buildAdConfig caches one
 * AdCoreParams in a static field that both the ad-core preInit and the full init use.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.crashreport.CrashReportInit;
import com.syvetor.business.download.update.UpdateNotificationFactory;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.ChannelChecker;
import com.syvetor.business.utils.DeviceChecker;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.readystatesoftware.chuck.internal.ui.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;

import unnamed.AppConstants2;
import unnamed.ChannelReader;
import unnamed.DebugFlags;
import unnamed.DelayedRunner;
import unnamed.LoginManager;
import unnamed.RouterServiceManager;
import unnamed.UpdateManager;

public class MainAppInit extends UmengAppInit {
    private final boolean debugOff;
    /**
     * Built lazily by buildAdConfig and reused by AdCoreConfig.preInit and AdCoreConfig.init, so
     * the channel, device and server values read in the builder are captured at the first build
     * and not re-read later.
     */
    private static AdCoreParams adConfig;
    /**
     * Set just before initUmeng runs, either in initSdk when consent was already given or in
     * startDataCollection, which returns early when it is true.
     */
    private boolean umengStarted;

    public MainAppInit(Application application) {
        super(application);
        this.debugOff = false;
        this.umengStarted = false;
    }

    @Override
    public void initSdk() {
        // Crash reporting is set up first, before the parent's Umeng pre-init and every other SDK
        // in this method.
        new CrashReportInit().init();
        super.initSdk();
        initRouter();
        RouterServiceManager.getInstance().getAccountService().refreshConfig();

        ScreenUtils2.init(application);
        SensorsAnalytics.initAnalytics(application);
        DelayedRunner.runDelayed(PrefsHelper::initAllPrefs);
        AppConfigManager.getInstance().init();
        // The ad core is pre-initialised on every start with privacy mode on. The full init with
        // privacy mode off only happens later in initAnalytics, inside the consent-gated path.
        initAds();
        // Data-collecting SDKs start here only when consent was recorded on an earlier run;
        // otherwise they wait for startDataCollection.
        if (AppConfigManager.getInstance().isPrivacyAgreed()) {
            this.umengStarted = true;
            initUmeng();
        }

        initWebViewCache();
    }
    

    private void initWebViewCache() {
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(application);
        // The static and dynamic WebView caches each get their own subdirectory of the app cache
        // directory.
        File cacheDirectory = new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        File dynamicCacheDirectory = new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cache limit is 100*1024*1024 = 104,857,600 bytes (100 MiB). Connect and read
        // timeouts are 20 seconds each, and CacheType.FORCE is passed to the cache library.
        builder.setCachePath(cacheDirectory).setDynamicCachePath(dynamicCacheDirectory).setCacheSize(100*1024*1024L).setConnectTimeoutSecond(20L).setReadTimeoutSecond(20L).setCacheType(CacheType.FORCE);

        ren.yale.android.cachewebviewlib.config.CacheExtensionConfig cacheConfig = new ren.yale.android.cachewebviewlib.config.CacheExtensionConfig();
        // Two file extensions are registered in the extension config before it is attached to the
        // builder.
        cacheConfig.addExtension(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cacheConfig.addExtension(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setCacheExtensionConfig(cacheConfig);
        // DebugFlags was set to false by the parent initSdk earlier in this same startup sequence.
        builder.setDebug(DebugFlags.isDebug());

        // The manager receives the configured builder, not a built interceptor.
        WebViewCacheManager.getInstance().init(builder);
    }

    /**
     * Static, so it can run off the instance; initUmeng schedules it through
     * DelayedRunner.runAsync. It applies a share config that requires auth when fetching user
     * info, then registers the WeChat, QQ Zone and Weibo credentials from AppConstants2 and the
     * WeChat file-provider authority.
     */
    public static void initUmengShare() {
        // Obtains the UMShareAPI instance for the application before the share config is applied
        // to it.
        UMShareAPI.get(AppContextHolder.getApplication());

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppContextHolder.getApplication()).setShareConfig(config);

        // 友盟分享
        PlatformConfig.setWeixin(AppConstants2.wxAppId, AppConstants2.wxAppSecret);
        // 微信分享 fileprovider
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PlatformConfig.setQQZone(AppConstants2.qqAppId, AppConstants2.qqAppKey);
        PlatformConfig.setSinaWeibo(AppConstants2.weiboAppKey, AppConstants2.weiboAppSecret, AppConstants2.weiboRedirectUrl);
    }

    private void initRouter() {
        ARouter.init(application);
    }

    private void initUmeng() {
        // Sharing setup is handed to DelayedRunner.runAsync, while the analytics and Umeng init
        // below continue on the calling thread.
        DelayedRunner.runAsync(() -> initUmengShare());
        // initAnalytics runs before UMConfigure.init. It sends the identify event and performs the
        // full ad-core init with privacy mode switched off.
        initAnalytics();

        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // String.valueOf turns a null channel into the text "null" instead of passing null to
        // UMConfigure.init.
        String channelName = String.valueOf(ChannelReader.getChannel(AppContextHolder.getApplication()));
        UMConfigure.init(AppContextHolder.getApplication(), appKey, channelName, UMConfigure.DEVICE_TYPE_PHONE, AppConstants2.umengPushSecret);

        String versionCode = Integer.toString(AppUtils2.getVersionCode(AppContextHolder.getApplication(), AppContextHolder.getApplication().getPackageName()));
        String versionName = AppUtils2.getVersionName(AppContextHolder.getApplication(), AppContextHolder.getApplication().getPackageName());
        // In debug builds the crash channel is the stored interval from AppConfigManager;
        // otherwise it is AppConstants2.defaultChannelId. The value is converted to text, and the
        // crash callback below captures it.
        String channel = Integer.toString(DebugFlags.isDebug() ? AppConfigManager.getInstance().getStoredInterval() : AppConstants2.defaultChannelId);
        UMCrash.setAppVersion(versionName, channel, versionCode);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                // Every crash callback returns a decoded prefix followed by that same channel
                // text.
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            }
        });

        // The status refresh needs both a saved login token and sync not being disabled, so a
        // logged-out user skips it.
        if (!TextUtils.isEmpty(RouterServiceManager.getInstance().getAccountService().getToken()) && !AppConfigManager.getInstance().isSyncDisabled()) {
            RouterServiceManager.getInstance().getMainService().refreshStatus();
        }
        // A second account-config refresh, now inside the consent-gated path; initSdk performs the
        // first one regardless of consent.
        RouterServiceManager.getInstance().getAccountService().refreshConfig();

        // Push setup and the update check run last in the consent-gated path.
        initPush();
    }

    /**
     * Starts the consent-gated path on demand. It records agreement in AppConfigManager so that
     * later starts run initUmeng from initSdk, runs initUmeng, enables Sensors data collection and
     * identifies the user by AppConstants2.pathFragment, a decoded piece and the device id.
     */
    public void startDataCollection() {
        // Returning early keeps Umeng, the full ad-core init and push from being set up twice when
        // initSdk already started them.
        if (umengStarted) return;

        this.umengStarted = true;
        AppConfigManager.getInstance().agreePrivacy();
        initUmeng();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(AppConstants2.pathFragment + StringDecoder.decode(new byte[]{}, new byte[]{}) + NetRequestParams.getDeviceId(AppContextHolder.getApplication()));
    }

    private void initAds() {
        // preInit runs with privacy mode set to true. initAnalytics later sets it to false before
        // calling AdCoreConfig.init.
        AdCoreConfig.setPrivacyMode(application, true);
        AdCoreConfig.preInit(application, buildAdConfig());
        if (DebugFlags.isDebug()) {
            // Debug builds pass the device id as the ad-core log prefix.
            AdCoreConfig.setLogPrefix(NetRequestParams.getDeviceId(application));
        }
    }

    private static void initAnalytics() {
        String randomId = RouterServiceManager.getInstance().getAccountService().getAccountId();
        // The account id is used when present, otherwise the channel string. For example, a user
        // with no account id is tracked under the channel name.
        String identifier = TextUtils.isEmpty(randomId) ? ChannelReader.getChannel(AppContextHolder.getApplication()) : randomId;
        // A failure building or tracking the JSON event is printed and does not stop the ad-core
        // init below.
        try {
            JSONObject identifyJson = new JSONObject();
            identifyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), identifier);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), identifyJson);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        AdCoreConfig.setPrivacyMode(AppContextHolder.getApplication(), false);
        // Reuses the cached AdCoreParams from the earlier preInit, because buildAdConfig builds
        // only on its first call.
        AdCoreConfig.init(AppContextHolder.getApplication(), buildAdConfig());
        unnamed.HeartbeatTracker.getInstance().init(AppContextHolder.getApplication(), com.syvetor.main.MainActivity.class.getCanonicalName());
        com.telmeno.core.support.api.AppSupportManager.getInstance().init(AppContextHolder.getApplication());
        // ADSdkPageLaunchChecker is set here as a callback instance and is also passed as a class
        // in the ad config.
        AppConfigManager.getInstance().setCallback(new ADSdkPageLaunchChecker());
    }

    private static AdCoreParams buildAdConfig() {
        // Only the first call builds; every later call returns the cached instance unchanged.
        if(adConfig == null){
            int serverType;
            // Server type mapping: a test server gives 0, a pre-release server gives 2 and
            // anything else gives 1. Test is checked first, so a build flagged as both test and
            // pre maps to 0.
            if (NetRequestParams.isTestServer()) {
                serverType = 0;
            } else {
                serverType = NetRequestParams.isPreServer() ? 2 : 1;
            }
            adConfig = AdCoreParams.builder()
                    .setDebug(DebugFlags.isDebug())
                    .setServerType(serverType)
                    .setProductId(AppConstants2.productId)
                    .setAdAppId(AppConstants2.adAppId)
                    .setAdSharedAppId(AppConstants2.adSharedAppId)
                    .setAdSharedAppId(AppConstants2.adSharedAppId)
                    .setAdMediaId(AppConstants2.adMediaId)
                    .setStringSlotAk(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setDeviceType(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setChannel(ChannelReader.getChannel(AppContextHolder.getApplication()))
                    .setStringSlotU(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setNumberSlotB(100)
                    .setDpThreshold(AppConstants.dpThreshold)
                    .setAppName(AppContextHolder.getApplication().getResources().getString(R.string.app_name))
                    .setStringSlotR("")
                    .setWxLoginHandler((AdCoreConfig.WxLoginHandler) () -> {
                        // The ad core's WeChat login hook calls reportLaunchEvent, which starts a
                        // WeChat login through LoginManager.
                        reportLaunchEvent();
                    })
                    .setAdPartnerAppId(AppConstants2.adPartnerAppId)
                    .setAdPartnerAppKey(AppConstants2.adPartnerAppKey)
                    .setWxAppId(AppConstants2.wxAppId)
                    .setRequestParamsProvider((AdCoreParams.RequestParamsProvider) () -> {
                        // The provider calls buildAdRequestParams each time the ad core asks, so
                        // the device info is built per request, not once with the config.
                        return buildAdRequestParams();
                    })
                    .setExtraParamsProvider((AdCoreParams.ExtraParamsProvider) null)
                    .setAppName(AppContextHolder.getApplication().getResources().getString(R.string.app_name))
                    .setFlagSlotJ(false)
                    .setAdSdkAppId(AppConstants2.adSdkAppId)
                    .setAdNetworkAppId(AppConstants2.adNetworkAppId)
                    .setAdNetworkAppKey(AppConstants2.adNetworkAppKey)
                    .setAdNetworkMediaKey(AppConstants2.adNetworkMediaKey)
                    .setAdVendorAppId(AppConstants2.adVendorAppId)
                    .setAdVendorAppKey(AppConstants2.adVendorAppKey)
                    .setAdVendorAppSecret(AppConstants2.adVendorAppSecret)
                    .setAdExchangeAppId(AppConstants2.adExchangeAppId)
                    .setAdExchangeAppKey(AppConstants2.adExchangeAppKey)
                    .setAdExchangeAppSecret(AppConstants2.adExchangeAppSecret)
                    .setAdSupplierAppKey(AppConstants2.adSupplierAppKey)
                    .setAdSupplierAppSecret(AppConstants2.adSupplierAppSecret)
                    .setAdProviderAppId(AppConstants2.adProviderAppId)
                    .setAdProviderAppKey(AppConstants2.adProviderAppKey)
                    .setAdPluginKey(AppConstants2.adPluginKey)
                    .setAdExtraId(AppConstants2.adExtraId)
                    .setUmengAppKey(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .setUmengPushSecret(AppConstants2.umengPushSecret)
                    .setStringSlotT(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setAdExchangeAppKey(AppConstants2.adExchangeAppKey)
                    .setAdExchangeAppSecret(AppConstants2.adExchangeAppSecret)
                    .setHttpInspectorActivity(MainActivity.class)
                    .setAdPageLaunchChecker(ADSdkPageLaunchChecker.class)
                    .setStringSlotZ(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setWriteLogFile(DebugFlags.isDebug())
                    .setFlagSlotB(true)
                    .setThirdPartyStatistics(AdStatistics.class)
                    .setDeviceType(DeviceChecker.getDeviceType())
                    .setDeviceAbnormal(DeviceChecker.isDeviceAbnormal() ? 1 : 0)
                    .setNumberSlotG(0)
                    .setDeviceFlag(DeviceChecker.getDeviceFlag())
                    .setNatureChannelJudge(new NatureChannelChecker())
                    .setChannelInfo(ChannelChecker.getChannelInfo(AppContextHolder.getApplication()))
                    .setNatureChannel(ChannelChecker.isNatureChannel())
                    .setChannelType(ChannelChecker.getChannelType())
                    .build();

        }
        return adConfig;
    }

    private static void reportLaunchEvent() {
        LoginManager.getInstance()
                .loginWeixinWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContextHolder.getApplication(), null);
    }

    private static JSONObject buildAdRequestParams() {
        // The second argument is always false. The third is true only when DeviceActivateManager
        // does not report a nature channel.
        return NetRequestParams.buildDeviceInfoJson(AppContextHolder.getApplication(), false, !DeviceActivateManager.getInstance().isNatureChannel());
    }

    private void initPush() {
        // Stays null if the lookup throws; in that case push init and the update check are skipped
        // entirely.
        ApplicationInfo appInfo = null;
        try {
            appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appInfo == null) return;
        String metaValue = appInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Push init, the update check and push registration happen only when the decoded meta-data
        // entry holds a non-empty value.
        if (!TextUtils.isEmpty(metaValue)) {
            //初始化推送服务
            IPushService iNotifyService = RouterServiceManager.getInstance().getPushService();
            // The push service is initialised with the application before the update check and
            // before initPush.
            iNotifyService.init(application);

            //升级任务
            UpdateManager.getInstance(application).checkUpdate(UpdateNotificationFactory.create(), true, true);

            // Push registration comes after the update check started above.
            iNotifyService.initPush(AppContextHolder.getApplication());
        }
    }
}
