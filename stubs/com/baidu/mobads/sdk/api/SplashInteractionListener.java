// Stand-in for the Baidu ad SDK's SplashInteractionListener (com.baidu.mobads.sdk.api), which can't be had:
// the splash ad callbacks that SplashAdapter implements.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdDismissed();

    void onAdClick();

    void onLpClosed();

    void onAdCacheSuccess();

    void onAdCacheFailed();
}
