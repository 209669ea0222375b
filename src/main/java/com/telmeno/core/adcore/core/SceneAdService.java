package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telmeno.core.base.services.IModuleSceneAdService;

import java.util.Collections;
import java.util.List;

/**
 * What the ad core knows of the app, from the parameters the app started it with.
 */
class SceneAdService implements IModuleSceneAdService {

    @Override
    public Application getApplication() {
        return AdCoreConfig.getApplication();
    }

    @Override
    public int getAppVersionCode() {
        try {
            PackageInfo info = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public int getNetMode() {
        return AdCoreConfig.getConfigValue();
    }

    /** The Android id is not read before the user agrees to the privacy policy. */
    @Override
    public boolean isDisableAndroidId() {
        return AdCoreConfig.isPrivacyMode();
    }

    /** No upload event is filtered out: nothing in the app names one. */
    @Override
    public List<String> getFilterUploadEventList() {
        return Collections.emptyList();
    }

    @Override
    public boolean isOnlyPreInit() {
        return AdCoreConfig.isOnlyPreInit();
    }

    @Override
    public boolean isDebug() {
        return AdCoreConfig.isDebug();
    }

    @Override
    public String getPrdId() {
        return AdCoreConfig.getParams().getProductId();
    }
}
