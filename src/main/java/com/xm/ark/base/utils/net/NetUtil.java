/*
 * Answers two network questions for callers. isNetworkConnected fetches the system service named
 * by a decoded string, casts it to ConnectivityManager and reports whether the active network is
 * available; a null context, manager or network all give false. isVPN scans the device's network
 * interfaces for either of two decoded names.
 */
package com.xm.ark.base.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obraren.step_obraren.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetUtil {

    /**
     * 判断当前网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        // Reports availability of the active network through isAvailable, not whether a connection
        // is established.
        return networkInfo.isAvailable();
    }

    /**
     * 判断是否是VPN连接
     */
    public static boolean isVPN() {
        try {
            // Any exception while listing interfaces, such as a SocketException, is printed and
            // leads to false.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Names are compared exactly, so case differences or numbered variants of the
                // names do not match.
                if (ni.getName().equals(StringDecoder.decode("")) || ni.getName().equals(StringDecoder.decode(""))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
