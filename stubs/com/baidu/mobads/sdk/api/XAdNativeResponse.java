// Stand-in for the Baidu ad SDK's XAdNativeResponse (com.baidu.mobads.sdk.api), which can't be had:
// the SDK's feed ad response type that the loaders cast to. No instance is ever handed out.
package com.baidu.mobads.sdk.api;

public interface XAdNativeResponse extends NativeResponse {

    void preloadVideoMaterial();
}
