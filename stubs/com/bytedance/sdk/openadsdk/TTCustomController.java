// Stand-in for the ByteDance/Pangle ad SDK's TTCustomController (com.bytedance.sdk.openadsdk), which can't be had:
// the device-data hooks an app overrides (CSJSource.DeviceController); the defaults hand out nothing.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }
}
