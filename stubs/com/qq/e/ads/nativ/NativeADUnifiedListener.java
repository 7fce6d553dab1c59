// Stand-in for the Tencent GDT ad SDK's NativeADUnifiedListener (com.qq.e.ads.nativ), which can't be had:
// the native ad load callbacks that TencentNativeAdapter implements.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
