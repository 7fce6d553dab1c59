/*
 * Stateless device-environment checks through Android system services, with INSTANCE as the only
 * instance. isSimCardReady uses the app context from Utils, while isUSBDebugSetting reads
 * Settings.Global through the given context.
 */
package com.xm.ark.ext;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;

/**
 * 设备环境检测：SIM 卡、USB 调试
 */
public class WCUtils {

    public static final WCUtils INSTANCE = new WCUtils();

    private WCUtils() {
    }

    /**
     * SIM 卡是否可用
     */
    public boolean isSimCardReady() {
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager, or any SIM state other than ready, gives false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * 是否开启了 USB 调试
     */
    public boolean isUSBDebugSetting(Context context) {
        // A missing setting defaults to 0 and counts as disabled.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }
}
