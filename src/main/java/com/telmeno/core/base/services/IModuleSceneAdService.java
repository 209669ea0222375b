package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

/**
 * What the ad core knows of the app that hosts it.
 */
public interface IModuleSceneAdService {

    Application getApplication();

    int getAppVersionCode();

    int getNetMode();

    boolean isDisableAndroidId();

    List<String> getFilterUploadEventList();

    boolean isOnlyPreInit();

    boolean isDebug();

    String getPrdId();
}
