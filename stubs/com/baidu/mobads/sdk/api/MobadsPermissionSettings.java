// Stand-in for the Baidu ad SDK's MobadsPermissionSettings (com.baidu.mobads.sdk.api), which can't be had:
// the switches that tell the SDK which device data it may read; the stand-in ignores them.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {

    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean allow) {
    }

    public static void setPermissionStorage(boolean allow) {
    }

    public static void setPermissionLocation(boolean allow) {
    }

    public static void setPermissionAppList(boolean allow) {
    }
}
