// Stand-in for the Pangle (CSJ) ad SDK's TTFeedAd (com.bytedance.sdk.openadsdk), which Maven Central doesn't serve:
// a feed ad is a native ad (see TTNativeAd).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(Context context) {
        super(context);
    }
}
