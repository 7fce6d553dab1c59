// Stand-in for the Tencent GDT ad SDK's SplashADListener (com.qq.e.ads.splash), which can't be had:
// the splash callbacks that GdtSplashAdLoader implements.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
