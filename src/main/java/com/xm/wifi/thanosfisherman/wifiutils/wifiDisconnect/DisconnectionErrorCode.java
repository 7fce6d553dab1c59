package com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect;

/**
 * 断开连接失败的原因
 */
public enum DisconnectionErrorCode {
    /**
     * 拿不到 WifiManager
     */
    COULD_NOT_GET_WIFI_MANAGER,
    /**
     * 系统拒绝断开
     */
    COULD_NOT_DISCONNECT
}
