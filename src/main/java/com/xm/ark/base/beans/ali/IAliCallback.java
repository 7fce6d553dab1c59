/*
 * Receives an Alipay login outcome: the result object on success, or a message on failure.
 */
package com.xm.ark.base.beans.ali;

/**
 * 描述: 支付宝授权登录的回调
 */
public interface IAliCallback {

    void onLoginSuccessful(AliLoginResult aliLoginResult);

    void onLoginFailure(String message);
}
