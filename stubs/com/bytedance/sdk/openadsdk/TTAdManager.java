// Stand-in for the ByteDance/Pangle ad SDK's TTAdManager (com.bytedance.sdk.openadsdk), which can't be had:
// makes the TTAdNative loaders; a stand-in has no bidding token to give (the loaders then take their no-bid path).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        return null;
    }
}
