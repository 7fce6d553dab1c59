/*
 * Callbacks for the WiFi radio being switched on or off.
 */
package com.xm.wifi.thanosfisherman.wifiutils.wifiState;

/** WiFi开关状态变化时回调 */
public interface WifiStateCallback {
  void onWifiEnabled();
  void onWifiDisabled();
}
