/*
 * Turns a raw SDK response into a WxLoginResult that carries only its code and message, then hands
 * that result to the callback.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 描述: 把微信返回的原始结果转成授权结果交给回调
 */
public class WxRespHandler {

    public static void handleResp(IWxCallback callback, BaseResp resp) {
        // A null callback or a null response reports nothing.
        if (callback == null || resp == null) {
            return;
        }
        WxLoginResult result = new WxLoginResult();
        result.setResultCode(resp.errCode);
        result.setErrMsg(resp.errStr);
        callback.onWxLoginAuthorizeResult(result);
    }
}
