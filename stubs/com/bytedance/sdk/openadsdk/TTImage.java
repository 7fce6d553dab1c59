// Stand-in for the ByteDance/Pangle ad SDK's TTImage (com.bytedance.sdk.openadsdk), which can't be had:
// an image of a native ad, by its URL.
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
