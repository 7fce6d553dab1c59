package com.xm.ark.ext;

/**
 * 数盟设备状态查询结果
 */
public interface ShuMengDeviceStateListener {

    /**
     * @param success 是否查询到设备状态
     * @param status  设备状态，未查询到时为 -1
     * @param message 状态描述
     */
    void onDeviceStateResult(boolean success, int status, String message);
}
