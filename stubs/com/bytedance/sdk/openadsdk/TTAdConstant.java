// Stand-in for the Pangle (CSJ) ad SDK's TTAdConstant (com.bytedance.sdk.openadsdk), which Maven Central doesn't serve.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
