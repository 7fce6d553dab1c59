// Stand-in for the Tencent GDT ad SDK's UnifiedInterstitialMediaListener (com.qq.e.ads.interstitial2), which
// can't be had: the video callbacks of an interstitial ad that the GDT loaders implement.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError error);

    void onVideoPageOpen();

    void onVideoPageClose();
}
