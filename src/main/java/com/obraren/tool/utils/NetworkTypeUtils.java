/*
 * Turns the network type reported by the utilcode NetworkUtils into one of four decoded key
 * strings: Wi-Fi, mobile (2G, 3G and 4G share one key), Ethernet, and a fallback for an unknown
 * network or no network.
 */
package com.obraren.tool.utils;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * <p>
 * 描述： 有关网络的工具
 */
public class NetworkTypeUtils {

    /**
     * 获得当前网络类型对应的字符串
     */
    public static String getNetworkKey(Context context) {
        //获取当前网络类型
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();

        switch (networkType) {
            case NETWORK_WIFI:
                return StringDecoder.decode("");

            // The three mobile generations fall through to one shared key.
            case NETWORK_4G:
            case NETWORK_3G:
            case NETWORK_2G:
                return StringDecoder.decode("");

            case NETWORK_ETHERNET:
                return StringDecoder.decode("");

            case NETWORK_UNKNOWN:
            case NETWORK_NO:
            // Any enum constant not named above also lands here and gets the fallback key.
            default:
                return StringDecoder.decode("");
        }
    }
}
