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
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.deviceActivate.g;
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
    private static i adConfig;
    private boolean umengStarted;

    public MainAppInit(Application application) {
        super(application);
        this.debugOff = false;
        this.umengStarted = false;
    }

    @Override
    public void initSdk() {
        new CrashReportInit().init();
        super.initSdk();
        initRouter();
        RouterServiceManager.getInstance().getAccountService().load();

        ScreenUtils2.init(application);
        SensorsAnalytics.initAnalytics(application);
        DelayedRunner.runDelayed(PrefsHelper::initAllPrefs);
        AppConfigManager.getInstance().init();
        initAds();
        if (AppConfigManager.getInstance().isPrivacyAgreed()) {
            this.umengStarted = true;
            initUmeng();
        }

        initWebViewCache();
    }
    

    private void initWebViewCache() {
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(application);
        File cacheDirectory = new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        File dynamicCacheDirectory = new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setCachePath(cacheDirectory).setDynamicCachePath(dynamicCacheDirectory).setCacheSize(100*1024*1024L).setConnectTimeoutSecond(20L).setReadTimeoutSecond(20L).setCacheType(CacheType.FORCE);

        ren.yale.android.cachewebviewlib.config.a cacheConfig = new ren.yale.android.cachewebviewlib.config.a();
        cacheConfig.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cacheConfig.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setCacheExtensionConfig(cacheConfig);
        builder.setDebug(DebugFlags.isDebug());

        WebViewCacheManager.getInstance().init(builder);
    }

    public static void initUmengShare() {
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
        DelayedRunner.runAsync(() -> initUmengShare());
        initAnalytics();

        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channelName = String.valueOf(ChannelReader.getChannel(AppContextHolder.getApplication()));
        UMConfigure.init(AppContextHolder.getApplication(), appKey, channelName, UMConfigure.DEVICE_TYPE_PHONE, AppConstants2.umengPushSecret);

        String versionCode = Integer.toString(AppUtils2.getVersionCode(AppContextHolder.getApplication(), AppContextHolder.getApplication().getPackageName()));
        String versionName = AppUtils2.getVersionName(AppContextHolder.getApplication(), AppContextHolder.getApplication().getPackageName());
        String channel = Integer.toString(DebugFlags.isDebug() ? AppConfigManager.getInstance().getChannelId() : AppConstants2.defaultChannelId);
        UMCrash.setAppVersion(versionName, channel, versionCode);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            }
        });

        if (!TextUtils.isEmpty(RouterServiceManager.getInstance().getUserService().getToken()) && !AppConfigManager.getInstance().isSyncDisabled()) {
            RouterServiceManager.getInstance().getAccountService().sync();
        }
        RouterServiceManager.getInstance().getAccountService().load();

        initPush();
    }

    public void startDataCollection() {
        if (umengStarted) return;

        this.umengStarted = true;
        AppConfigManager.getInstance().agreePrivacy();
        initUmeng();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(AppConstants2.pathFragment + StringDecoder.decode(new byte[]{}, new byte[]{}) + NetRequestParams.getDeviceId(AppContextHolder.getApplication()));
    }

    private void initAds() {
        j.a(application, true);
        j.b(application, buildAdConfig());
        if (DebugFlags.isDebug()) {
            j.i(NetRequestParams.getDeviceId(application));
        }
    }

    private static void initAnalytics() {
        String randomId = RouterServiceManager.getInstance().getUserService().getRandomId();
        String identifier = TextUtils.isEmpty(randomId) ? ChannelReader.getChannel(AppContextHolder.getApplication()) : randomId;
        try {
            JSONObject identifyJson = new JSONObject();
            identifyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), identifier);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), identifyJson);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        j.a(AppContextHolder.getApplication(), false);
        j.a(AppContextHolder.getApplication(), buildAdConfig());
        com.telmeno.core.support.api.a.a().a(AppContextHolder.getApplication());
        AppConfigManager.getInstance().setCallback(new ADSdkPageLaunchChecker());
    }

    private static i buildAdConfig() {
        if(adConfig == null){
            int serverType;
            if (NetRequestParams.isTestServer()) {
                serverType = 0;
            } else {
                serverType = NetRequestParams.isPreServer() ? 2 : 1;
            }
            adConfig = i.N()
                    .a(DebugFlags.isDebug())
                    .a(serverType)
                    .a(AppConstants2.productId)
                    .b(AppConstants2.adAppId)
                    .c(AppConstants2.adSharedAppId)
                    .d(AppConstants2.adSharedAppId)
                    .Q(AppConstants2.adMediaId)
                    .ak(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .p(ChannelReader.getChannel(AppContextHolder.getApplication()))
                    .u(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .b(100)
                    .c(AppConstants.dpThreshold)
                    .s(AppContextHolder.getApplication().getResources().getString(R.string.app_name))
                    .r("")
                    .a((j.a) () -> {
                        reportLaunchEvent();
                    })
                    .g(AppConstants2.adPartnerAppId)
                    .h(AppConstants2.adPartnerAppKey)
                    .v(AppConstants2.wxAppId)
                    .a((com.telmeno.core.adcore.core.c) () -> {
                        return buildAdRequestParams();
                    })
                    .a((com.telmeno.core.adcore.core.b) null)
                    .aj(AppContextHolder.getApplication().getResources().getString(R.string.app_name))
                    .j(false)
                    .G(AppConstants2.adSdkAppId)
                    .A(AppConstants2.adNetworkAppId)
                    .B(AppConstants2.adNetworkAppKey)
                    .H(AppConstants2.adNetworkMediaKey)
                    .j(AppConstants2.adVendorAppId)
                    .k(AppConstants2.adVendorAppKey)
                    .l(AppConstants2.adVendorAppSecret)
                    .K(AppConstants2.adExchangeAppId)
                    .L(AppConstants2.adExchangeAppKey)
                    .M(AppConstants2.adExchangeAppSecret)
                    .P(AppConstants2.adSupplierAppKey)
                    .O(AppConstants2.adSupplierAppSecret)
                    .ai(AppConstants2.adProviderAppId)
                    .ah(AppConstants2.adProviderAppKey)
                    .C(AppConstants2.adPluginKey)
                    .f(AppConstants2.adExtraId)
                    .S(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .T(AppConstants2.umengPushSecret)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .L(AppConstants2.adExchangeAppKey)
                    .M(AppConstants2.adExchangeAppSecret)
                    .c(MainActivity.class)
                    .d(ADSdkPageLaunchChecker.class)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .k(DebugFlags.isDebug())
                    .b(true)
                    .a(AdStatistics.class)
                    .m(DeviceChecker.getDeviceType())
                    .f(DeviceChecker.isDeviceAbnormal() ? 1 : 0)
                    .g(0)
                    .c(DeviceChecker.getDeviceFlag())
                    .a(new NatureChannelChecker())
                    .Z(ChannelChecker.getChannelInfo(AppContextHolder.getApplication()))
                    .a(ChannelChecker.isNatureChannel())
                    .Y(ChannelChecker.getChannelType())
                    .a();

        }
        return adConfig;
    }

    private static void reportLaunchEvent() {
        LoginManager.getInstance()
                .loginWeixinWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContextHolder.getApplication(), null);
    }

    private static JSONObject buildAdRequestParams() {
        return NetRequestParams.buildDeviceInfo(AppContextHolder.getApplication(), false, !g.a().c());
    }

    private void initPush() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appInfo == null) return;
        String metaValue = appInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(metaValue)) {
            //初始化推送服务
            IPushService iNotifyService = RouterServiceManager.getInstance().getPushService();
            iNotifyService.init(application);

            //升级任务
            UpdateManager.getInstance(application).checkUpdate(UpdateNotificationFactory.create(), true, true);

            iNotifyService.start(AppContextHolder.getApplication());
        }
    }
}
