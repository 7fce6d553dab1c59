// Stand-in for the Tencent GDT ad SDK's UnifiedBannerADListener (com.qq.e.ads.banner2), which can't be had:
// the banner callbacks that GdtBannerAdLoader implements.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
