// Stand-in for the Umeng share SDK's UMShareConfig (com.umeng.socialize), which Maven Central doesn't serve:
// the share/sign-in options handed to UMShareAPI.setShareConfig.
package com.umeng.socialize;

public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
