// Stand-in for the GDT (Tencent ads) SDK's NativeUnifiedADAppMiitInfo (com.qq.e.ads.nativ), which Maven Central
// doesn't serve: the compliance details of an app-download ad. The stand-in's ads are no app ads, so none is made.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {
    String getAppName();

    String getAuthorName();

    String getVersionName();

    String getPermissionsUrl();

    String getPrivacyAgreement();
}
