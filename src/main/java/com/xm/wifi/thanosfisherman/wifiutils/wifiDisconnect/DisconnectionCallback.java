package com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect;

import androidx.annotation.NonNull;

/**
 * 断开连接监听器
 */
public interface DisconnectionCallback
{

    /**
     * 成功断开连接
     */
    void success();

    /**
     * 异常错误码
     *
     * @param errorCode error
     */
    void onDisconnectError(@NonNull DisconnectionErrorCode errorCode);
}
