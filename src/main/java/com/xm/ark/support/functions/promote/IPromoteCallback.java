/*
 * onFail receives either the raw response text or the network error message.
 */
package com.xm.ark.support.functions.promote;

/**
 * 推广链接的回调
 */
public interface IPromoteCallback {

    void onSuccess(String link);

    void onFail(String msg);
}
