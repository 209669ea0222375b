// Stand-in for the GDT (Tencent ads) SDK's ServerSideVerificationOptions (com.qq.e.ads.rewardvideo), which Maven
// Central doesn't serve: what the SDK's server passes on to the app's server with a reward. The stand-in has no
// server, so nothing is passed on.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    public static class Builder {
        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setCustomData(String customData) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
