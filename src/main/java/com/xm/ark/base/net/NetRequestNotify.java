/*
 * Forwards a request result to an ICommonRequestListener and does nothing when the listener is
 * null, so callers need no null check of their own.
 */
package com.xm.ark.base.net;

/**
 * 描述: 把请求结果转给 {@link ICommonRequestListener}
 */
public class NetRequestNotify {

    public static <T> void success(ICommonRequestListener<T> listener, T data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    public static void error(ICommonRequestListener<?> listener, String message) {
        if (listener != null) {
            listener.onFail(message);
        }
    }
}
