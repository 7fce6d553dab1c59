package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 描述: 微信授权登录的回调
 */
public interface IWxCallback {

    /**
     * 微信返回的原始结果
     */
    void onResp(BaseResp resp);

    /**
     * 微信授权结果
     */
    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);

    /**
     * 账户登录结果，失败时为 null
     */
    void loginCallback(WxUserLoginResult wxUserLoginResult);
}
