// Stand-in for the Tencent GDT ad SDK's NativeUnifiedAD (com.qq.e.ads.nativ), which can't be had.
// loadData() ends in no-fill: the listener's onNoAD is called on the main looper.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;

public class NativeUnifiedAD extends LiteAbstractAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        if (listener != null) {
            postToMain(() -> listener.onNoAD(noFill(posId)));
        }
    }
}
