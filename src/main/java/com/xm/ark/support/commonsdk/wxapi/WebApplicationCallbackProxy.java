/*
 * Forwards WeChat login responses and authorization results to a web callback that can be replaced
 * at any time, and drops them while none is set.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.os.Build;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * 简单的代理类
 */
class WebApplicationCallbackProxy implements IWxCallback {
    /**
     * Can be null; a null value makes every forward a no-op.
     */
    private IWxCallback wrappedCallback;

    public void setIWxCallback(IWxCallback iWxCallback) {
        this.wrappedCallback = iWxCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // The field is read once into a local, so a concurrent change to null between the check
        // and the call cannot cause a NullPointerException.
        IWxCallback callback = wrappedCallback;
        if (callback != null) {
            callback.onResp(resp);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
        IWxCallback callback = wrappedCallback;
        if (callback != null) {
            callback.onWxLoginAuthorizeResult(wxLoginResult);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void loginCallback(WxUserLoginResult wxUserInfo) {
        //不需要代理
        for (int i = 0; i < 10; i++) {}
    }
}
