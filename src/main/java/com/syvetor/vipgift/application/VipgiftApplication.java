/*
 * Runs start-up in a fixed order: keep the instance in a static field, register the AppDelegate
 * with the router, initialize MMKV, then create MainAppInit and run its initSdk.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import unnamed.RouterServiceManager;

/**
 * The Application named in the manifest: it hands the start-up work to {@link MainAppInit}.
 */
public class VipgiftApplication extends Application {

    public static VipgiftApplication vipgiftApplication;

    private MainAppInit applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        vipgiftApplication = this;
        // Registered before initSdk runs, so code called from initSdk can already read the app
        // values through the router.
        RouterServiceManager.getInstance().setAppServiceRef(new AppServiceDelegate());
        // MMKV is initialized before MainAppInit is created, so its initSdk can use MMKV storage.
        MMKV.initialize(this);
        applicationProxy = new MainAppInit(this);
        applicationProxy.initSdk();
    }

    public MainAppInit getApplicationProxy() {
        return applicationProxy;
    }
}
