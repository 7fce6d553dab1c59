/*
 * Process-wide singleton that registers one default-network callback with ConnectivityManager on
 * first use. It forwards each connect and disconnect to the NetworkStateCallbacks added through
 * register.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.quavafen.charge.module.networkDataUsage.NetworkStateCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听默认网络的连上与断开，转告已登记的回调
 */
public class NetworkMonitor {
    private static NetworkMonitor instance;

    /**
     * Copy-on-write lets register run while a system callback is iterating, without a
     * ConcurrentModificationException; a callback added twice is notified twice.
     */
    private final List<NetworkStateCallback> callbacks = new CopyOnWriteArrayList<>();

    private NetworkMonitor(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // registerDefaultNetworkCallback needs API level 24 and the ACCESS_NETWORK_STATE
        // permission, and its callbacks arrive on a ConnectivityManager thread rather than the
        // main thread.
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                for (NetworkStateCallback callback : callbacks) {
                    callback.onConnected();
                }
            }

            @Override
            public void onLost(Network network) {
                for (NetworkStateCallback callback : callbacks) {
                    callback.onDisconnected();
                }
            }
        });
    }

    /**
     * The method is synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            // The application context is passed, so the ConnectivityManager comes from the
            // application rather than from a possibly short-lived Activity.
            instance = new NetworkMonitor(context.getApplicationContext());
        }
        return instance;
    }

    public void register(NetworkStateCallback callback) {
        callbacks.add(callback);
    }
}
