/*
 * Stand-in for the ShuMeng device-id SDK (cn.shuzilm.core), which is not served.
 * It ignores the app key and settings it is given. The device it runs on has no ShuMeng service,
 * so the device id (query id) and the OAID it is asked for are answered with null, at once,
 * on the caller's thread.
 */
package cn.shuzilm.core;

import android.content.Context;

public class Main {

    public static void init(Context context, String key) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        if (listener != null) {
            listener.handler(null);
        }
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler(null);
        }
    }
}
