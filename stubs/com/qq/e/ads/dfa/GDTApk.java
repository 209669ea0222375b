// Stand-in for the GDT (Tencent ads) SDK's GDTApk (com.qq.e.ads.dfa), which Maven Central doesn't serve: an app that
// an ad downloaded and the user hasn't installed.
package com.qq.e.ads.dfa;

public class GDTApk {
    private final String appName;

    GDTApk(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
