// Stand-in for the Pangle (CSJ) ad SDK's TTImage (com.bytedance.sdk.openadsdk), which Maven Central doesn't serve.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
