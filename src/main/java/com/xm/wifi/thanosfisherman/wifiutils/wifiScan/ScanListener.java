/*
 * Callback invoked when a WiFi scan ends, with a verbose-logging flag.
 */
package com.xm.wifi.thanosfisherman.wifiutils.wifiScan;

public interface ScanListener
{
    void onScanFinished(boolean verboseLogs);
}
