// Stand-in for the Tencent GDT ad SDK's LiteAbstractAD (com.qq.e.ads), which can't be had:
// the common base of the GDT ad objects: bidding notices and price. A stand-in ad never fills, so it has
// no price (getECPM -1, level "") and the notices go nowhere.
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public abstract class LiteAbstractAD {
    protected static final int NO_FILL = 204;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runs the callback on the main looper, where the SDK calls back. */
    protected void postToMain(Runnable callback) {
        mainHandler.post(callback);
    }

    protected static AdError noFill(String posId) {
        return new AdError(NO_FILL, "no fill (ad SDK stand-in) for " + posId);
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
