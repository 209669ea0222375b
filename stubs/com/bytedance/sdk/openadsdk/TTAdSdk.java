// Stand-in for the Pangle (CSJ) ad SDK's TTAdSdk (com.bytedance.sdk.openadsdk), which Maven Central doesn't serve
// (an ad service is not rebuilt): started with the app's settings, hands out the one ad manager. No network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        MANAGER.config = config;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
