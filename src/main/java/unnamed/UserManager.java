/*
 * Central access point for app services resolved through ARouter. The public getProvider navigates
 * to a route path once and caches the result under that path. The account, main and Cocos services
 * fall back to a local class, which is created once, initialised with the application and cached
 * under its class name. The push service instead falls back to an object that only logs. A
 * double-checked volatile singleton owns the cache, and callers can also store an AppDelegate
 * reference here.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class UserManager {
    /**
     * volatile makes other threads see a fully constructed instance once the reference is
     * published by double-checked locking.
     */
    private volatile static UserManager instance;
    /**
     * Holds whatever the last setAppServiceRef call stored, and is null until then.
     */
    public com.syvetor.business.router.app.AppDelegate appServiceRef;

    public static UserManager getInstance() {
        // The first check skips the lock once the instance exists; the second, made under the
        // lock, stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keys are route paths for routed providers and class names for fallback instances. A null
     * navigation result is cached too, so a missing route is not looked up again.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    public IAccountService getAccountService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountServiceImpl.class);
    }

    public IAppService getAppService() {
        // There is no fallback here: the result is null when the route is missing or navigation
        // throws.
        return (IAppService) getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public IPushService getPushService() {
        IPushService pushService = (IPushService) getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without a registered push provider, fall back to a stub that only logs
        if (pushService == null) {
            return new IPushService() {
                @Override
                public void preInit(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void initPush(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onResume(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onPause(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void showNotification(Context context, int id, PendingIntent pendingIntent, String title, String content, String ticker, String channelId, int iconId, String channelName, String tag) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void enablePush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void disablePush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void clearNotifications() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getPushToken() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }

                @Override
                public void setAlias(String alias) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void init(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void handlePushValue(String value) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void refresh() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        return pushService;
    }

    public IMainService getMainService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), MainServiceImpl.class);
    }

    public AppConfig getAccountInfo() {
        // Goes through getAccountService, so it also uses the AccountServiceImpl fallback when no
        // route is found.
        return getAccountService().getConfig();
    }

    public ICocosService getCocosService() {
        // 游戏引擎一侧的服务（引擎不在本构建里，用 stubs 里的替身）
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), org.cocos2dx.lib.CocosService.class);
    }

    /**
     * Returns null for a null or empty path. The cast is unchecked, so asking for the wrong T
     * fails with a ClassCastException at the caller instead of here.
     */
    public <T extends IProvider> T getProvider(String backName) {
        if(TextUtils.isEmpty(backName)) return null;
        if(providerCache.containsKey(backName)){
            return (T)providerCache.get(backName);
        }
        T provider = null;
        try {
            // If navigation throws, the error is printed and null is returned without being
            // cached, so the next call tries the route again.
            provider = (T) ARouter.getInstance().build(backName).navigation();
            providerCache.put(backName, provider);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return provider;
    }

    // 路由表里没有这个服务时，直接用本模块的实现：和 ARouter 一样创建一次、init 后缓存
    private <T extends IProvider> T getProvider(String backName, Class<? extends T> implClass) {
        T provider = getProvider(backName);
        if (provider != null) {
            return provider;
        }
        // The lock makes check, create and put one step, so concurrent callers share a single
        // fallback instance, and init runs before the put, so the cache never hands out an
        // uninitialised one.
        synchronized (providerCache) {
            provider = (T) providerCache.get(implClass.getName());
            if (provider == null) {
                try {
                    provider = implClass.newInstance();
                } catch (Exception e) {
                    // Reflection failures surface as an unchecked exception, unlike routed
                    // lookups, which return null.
                    throw new IllegalStateException(e);
                }
                provider.init(AppContextHolder.getApplication());
                providerCache.put(implClass.getName(), provider);
            }
        }
        return provider;
    }

    public com.syvetor.business.router.app.AppDelegate getAppServiceRef() {
        return appServiceRef;
    }

    public void setAppServiceRef(com.syvetor.business.router.app.AppDelegate appServiceRef) {
        this.appServiceRef = appServiceRef;
    }
}
