/*
 * Asks the MSA SDK for the device OAID and reports the outcome to an AppIdsUpdater. getDeviceIds
 * starts the SDK with this object as its listener. Error codes returned at once are reported
 * straight away, while a delayed result arrives later through OnSupport, which passes on a
 * non-empty OAID or reports INIT_ERROR_DEVICE_NOSUPPORT.
 */
package com.xm.ark.base.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 通过移动安全联盟（MSA）SDK 获取 oaid
 */
public class MiitHelper implements IIdentifierListener {

    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater callback) {
        listener = callback;
    }

    public void getDeviceIds(Context context) {
        int code;
        try {
            code = MdidSdkHelper.InitSdk(context, true, this);
        } catch (Throwable e) {
            // Any Throwable from the SDK call is mapped to INIT_HELPER_CALL_ERROR, so the updater
            // still receives OnError.
            code = ErrorCode.INIT_HELPER_CALL_ERROR;
        }
        // 结果延时返回时由 OnSupport 回调，其余错误码直接回调失败
        if (code != ErrorCode.INIT_ERROR_RESULT_DELAY && code != 0 && listener != null) {
            listener.OnError(code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (listener == null) {
            return;
        }
        String oaid = supplier == null ? null : supplier.getOAID();
        // An unsupported device, a null supplier and a null or empty OAID are all reported as
        // INIT_ERROR_DEVICE_NOSUPPORT.
        if (!isSupport || oaid == null || oaid.isEmpty()) {
            listener.OnError(ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT);
        } else {
            listener.OnOAIDAvalid(oaid);
        }
    }

    public interface AppIdsUpdater {
        void OnOAIDAvalid(@NonNull String oaid);

        void OnError(int code);
    }
}
