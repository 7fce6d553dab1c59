// Stand-in for the ByteDance/Pangle ad SDK's TTFeedAd (com.bytedance.sdk.openadsdk), which can't be had:
// a loaded feed ad (a native ad). The stand-in never fills, so no instance is ever handed out.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTFeedAd extends TTNativeAd {
    View getAdView();
}
