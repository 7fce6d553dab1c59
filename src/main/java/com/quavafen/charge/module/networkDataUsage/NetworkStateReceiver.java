/*
 * register creates the receiver, registers it for the connectivity broadcast and returns it so the
 * caller can unregister it later. Each delivery calls the listener with no details of the change.
 */
package com.quavafen.charge.module.networkDataUsage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * 监听网络连接变化的广播，每次变化通知一次
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    private final Listener listener;

    /**
     * Private, so every instance comes from register and is registered when created.
     */
    private NetworkStateReceiver(Listener listener) {
        this.listener = listener;
    }

    public static NetworkStateReceiver register(Context context, Listener listener) {
        NetworkStateReceiver receiver = new NetworkStateReceiver(listener);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onNetworkChanged();
    }

    public interface Listener {
        void onNetworkChanged();
    }
}
