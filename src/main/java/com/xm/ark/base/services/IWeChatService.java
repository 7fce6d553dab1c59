/*
 * Declares the WeChat service for login authorization and payment, with hooks to register a web
 * login callback and to forward login results and SDK responses, plus an EmptyService fallback on
 * BaseModuleService. The fallback keeps no state: setWebWxLoginCallback stores nothing, so
 * notifyResult and notifyOnResp have no callback to forward to, and only callWxLoginAuthorize ever
 * answers a caller.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

/**
 * 微信相关的服务, 用于微信支付,微信登录等业务
 */
@Keep
public interface IWeChatService extends IModuleService {

    /**
     * 设置微信登陆回调
     */
    void setWebWxLoginCallback(IWxCallback webWxLoginCallback);

    /**
     * 通知登录结果
     */
    void notifyResult(int bizCode, WxLoginResult bizResult);

    /**
     * 微信登录授权请求
     */
    void callWxLoginAuthorize(Context context, int bizCode, IWxCallback callback);

    /**
     * 微信支付请求
     */
    void pay(Context context, String payParam, IWXPayCallBack callback);

    /**
     * 微信通知结果
     */
    void notifyOnResp(int resCode, BaseResp resp);

    /**
     * 空服务
     */
    @Keep
    final class EmptyService extends BaseModuleService implements IWeChatService {

        /**
         * Public message placed in the failed login result built by callWxLoginAuthorize.
         */
        public static final String ERROR_MSG = StringDecoder.decode("");


        @Override
        public void notifyResult(int bizCode, WxLoginResult bizResult) {
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * Builds a WxLoginResult with result code -999 and ERROR_MSG and passes it to
         * onWxLoginAuthorizeResult before returning; context and bizCode are ignored, and with a
         * null callback no result is delivered.
         */
        @Override
        public void callWxLoginAuthorize(Context context, int bizCode, IWxCallback callback) {
            String error = ERROR_MSG;
            if (callback != null) {
                WxLoginResult resText = new WxLoginResult();
                resText.setResultCode(-999);
                resText.setErrMsg(error);
                callback.onWxLoginAuthorizeResult(resText);
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * payParam is not sent and the pay callback is never invoked, so payment flows get no
         * result.
         */
        @Override
        public void pay(Context context, String payParam, IWXPayCallBack callback) {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void notifyOnResp(int resCode, BaseResp resp) {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * The callback is dropped rather than kept.
         */
        @Override
        public void setWebWxLoginCallback(IWxCallback webWxLoginCallback) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
