/*
 * Broadcast receiver that maps a WiFi state integer carried by the intent to a callback. It logs
 * the broadcast with the analytics tracker, then calls onWifiEnabled or onWifiDisabled when the
 * value matches the corresponding WifiManager state.
 */
package com.xm.wifi.thanosfisherman.wifiutils.wifiState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

/** 获取WiFi开关状态的 */
public final class WifiStateReceiver extends BroadcastReceiver {
    private @NonNull final WifiStateCallback callback;

    public WifiStateReceiver(@NonNull WifiStateCallback callback) {
        this.callback = callback;
    }

    @Override public void onReceive(Context context, @NonNull Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // The extra key comes from StringDecoder. A missing extra yields 0, and 0, like every
        // state other than enabled or disabled, matches no case, so no callback runs.
        switch (intent.getIntExtra(StringDecoder.decode(""), 0)) {
            case WifiManager.WIFI_STATE_ENABLED:
                callback.onWifiEnabled();
                break;
            case WifiManager.WIFI_STATE_DISABLED:
                callback.onWifiDisabled();
                break;
        }
    }
}
