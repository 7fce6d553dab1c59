// Stand-in for the Tencent GDT ad SDK's NativeUnifiedADData (com.qq.e.ads.nativ), which can't be had:
// a loaded native ad. The stand-in never fills, so no instance is ever handed out.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
    int getECPM();

    String getECPMLevel();

    NativeUnifiedADAppMiitInfo getAppMiitInfo();

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String adnId);

    void resume();

    void destroy();
}
