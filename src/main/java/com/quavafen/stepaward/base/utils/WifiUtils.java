/*
 * Returns the SSID of the current Wi-Fi connection as plain text. It reads the SSID from
 * WifiManager through the application context.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 当前连接的 WiFi 名称，不带系统加的引号；未连接或无定位权限（系统给出 UNKNOWN_SSID）时为空串
 */
public class WifiUtils {

    public static String getWifiName(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // The length check keeps a lone quote character from being stripped. Example: "Home" with
        // its quotes becomes Home.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
