/*
 * Generic callback: data on success, or a message on failure.
 */
package com.xm.ark.base.net;

/**
 * 描述: 请求结果回调
 */
public interface ICommonRequestListener<T> {

    void onSuccess(T data);

    void onFail(String errorMessage);
}
