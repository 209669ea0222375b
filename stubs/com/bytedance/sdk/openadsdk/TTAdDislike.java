// Stand-in for the Pangle (CSJ) ad SDK's TTAdDislike (com.bytedance.sdk.openadsdk), which Maven Central doesn't
// serve: the callback of an ad's "close" (dislike) choice.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
