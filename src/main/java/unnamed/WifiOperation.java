/*
 * Declares a fluent Wi-Fi API: a WifiBuilder begins a connect, scan or disconnect, and a connect
 * passes through WifiConnectStep before becoming a WifiOperation that is run with start().
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener;
import com.xm.wifi.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

public interface WifiOperation {
    void start();

    interface WifiBuilder {
        @NonNull
        WifiConnectStep connectTo(@NonNull String ssid, @NonNull String bssid, @NonNull String password);

        @NonNull
        WifiConnectStep withCredentials(@NonNull String ssid, @NonNull String password);

        @NonNull
        WifiOperation withScanCallback(@Nullable ScanResultsListener scanResultCallback);

        /**
         * Returns nothing, so unlike the other builder calls it is neither chained nor started.
         */
        void disconnect(@NonNull DisconnectionSuccessListener disconnectionCallback);
    }

    /**
     * withTimeout returns the step again, so it can be chained before withCallback ends the chain.
     */
    interface WifiConnectStep {
        @NonNull
        WifiOperation withCallback(@Nullable ConnectionSuccessListener connectionCallback);

        @NonNull
        WifiConnectStep withTimeout(long milliSeconds);
    }
}
