/*
 * Detects a second running instance by binding a local server socket named after the package. The
 * first bind holds the name, and a later bind that fails with IOException triggers onDetected. The
 * socket stays referenced by the field, so this process keeps holding the name.
 */
package com.xm.ark.ext;

import android.net.LocalServerSocket;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;

/**
 * 多开（虚拟 apk）检测：同一应用的另一实例已占用本地 socket 名时，说明运行在多开环境
 */
public class VirtualApkCheckUtil {

    private static volatile VirtualApkCheckUtil instance;

    private LocalServerSocket localServerSocket;

    public interface VirtualCheckCallback {
        void onDetected();
    }

    public static VirtualApkCheckUtil getSingleInstance() {
        if (instance == null) {
            synchronized (VirtualApkCheckUtil.class) {
                if (instance == null) {
                    instance = new VirtualApkCheckUtil();
                }
            }
        }
        return instance;
    }

    public synchronized void checkByCreateLocalServerSocket(VirtualCheckCallback callback) {
        // After one successful bind, later calls return at once with no callback. After a failure
        // the field stays null, so the next call tries again.
        if (localServerSocket != null) {
            return;
        }
        try {
            localServerSocket = new LocalServerSocket(Utils.getApp().getPackageName());
        } catch (IOException e) {
            if (callback != null) {
                callback.onDetected();
            }
        }
    }
}
