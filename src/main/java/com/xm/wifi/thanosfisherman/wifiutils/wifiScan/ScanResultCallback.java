/*
 * Callback that receives a scan's results together with the saved WiFi network configurations,
 * both passed as non-null lists.
 */
package com.xm.wifi.thanosfisherman.wifiutils.wifiScan;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import androidx.annotation.NonNull;

import java.util.List;

public interface ScanResultCallback
{
    void onScanResults(@NonNull List<ScanResult> scanResults, @NonNull List<WifiConfiguration> savedNetworks);
}
