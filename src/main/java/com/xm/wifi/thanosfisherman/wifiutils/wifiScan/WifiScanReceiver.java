/*
 * Broadcast receiver that turns every broadcast it receives, whatever its action, into a
 * scan-finished notification. It first reports the broadcast to the Sensors Analytics push
 * tracker, then calls the listener with verbose logging on, and finally runs
 * ScanReceiverHook.afterReceive.
 */
package com.xm.wifi.thanosfisherman.wifiutils.wifiScan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.ScanReceiverHook;

/** Listens for results of a WiFi scan */
public class WifiScanReceiver extends BroadcastReceiver {
  private @NonNull final ScanListener listener;

  public WifiScanReceiver(@NonNull ScanListener listener) {
    this.listener = listener;
  }

  @Override public void onReceive(Context context, Intent intent) {

    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
    listener.onScanFinished(true);
    ScanReceiverHook.afterReceive();

  }
}
