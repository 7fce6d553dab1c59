/*
 * Stand-in for the MSA (mobile security alliance) OAID SDK, which is not served.
 * The device it runs on has no MSA identifier service: InitSdk answers "device not supported"
 * and never calls the listener, as the real SDK does on such a device.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
