// Stand-in for the GDT (Tencent ads) SDK's GDTApkManager (com.qq.e.ads.dfa), which Maven Central doesn't serve (an
// ad service is not rebuilt): finds an app that the SDK's ads downloaded and that isn't installed. The stand-in's
// ads download nothing, so loadGDTApk answers onError (no such app) on the main thread. No network.
package com.qq.e.ads.dfa;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import adsdk.AdViews;

public class GDTApkManager {
    /** The SDK's error code when there is nothing to answer with. */
    private static final int NO_AD = 5004;

    private final IGDTApkListener listener;

    public GDTApkManager(Context context, IGDTApkListener listener) {
        this.listener = listener;
    }

    public void loadGDTApk() {
        AdViews.MAIN.post(() -> listener.onError(new AdError(NO_AD, "no downloaded apk")));
    }

    public void startInstall(Context context, GDTApk apk) {
    }
}
