// Stand-in for the Pangle (CSJ) ad SDK's TTAdManager (com.bytedance.sdk.openadsdk), which Maven Central doesn't
// serve: creates ad loaders and gives bidding tokens. No network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdConfig config;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The token a server-side bid for this slot is asked with: the app, the kind of ad and the code id. */
    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        return (config != null ? config.getAppId() : "") + ":" + adType + ":" + adSlot.getCodeId();
    }
}
