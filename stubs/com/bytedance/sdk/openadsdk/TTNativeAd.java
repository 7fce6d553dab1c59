// Stand-in for the ByteDance/Pangle ad SDK's TTNativeAd (com.bytedance.sdk.openadsdk), which can't be had:
// a loaded native ad. The stand-in never fills, so no instance is ever handed out.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTNativeAd {

    Map<String, Object> getMediaExtraInfo();

    void destroy();
}
