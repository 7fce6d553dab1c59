/*
 * Callback that receives one boolean, isEnabled, when a toggle happens.
 */
package com.xm.wifi.thanosfisherman.wifiutils.wifiState;

public interface WifiToggleListener
{
    void onToggled(boolean isEnabled);
}
