// Stand-in for the GDT (Tencent ads) SDK's GDTAdSdk (com.qq.e.comm.managers), which Maven Central doesn't serve (an
// ad service is not rebuilt): initialisation and the one ad manager. No network.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        MANAGER.appId = appId;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
