/*
 * Declares the Alipay authorization-login service and an EmptyService fallback built on
 * BaseModuleService, which answers the login request without contacting Alipay or calling back.
 */
package com.xm.ark.base.services;

import android.app.Activity;

import androidx.annotation.Keep;

import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

/**
 * 支付宝授权登录相关的服务
 */
@Keep
public interface IAliLoginService extends IModuleService {

    /**
     * 支付宝授权登录请求
     */
    void callAliLoginAuthorize(Activity activity, IAliCallback callback);

    /**
     * 空服务
     */
    @Keep
    final class EmptyService extends BaseModuleService implements IAliLoginService {

        public static final String ERROR_MSG = StringDecoder.decode("");

        /**
         * The callback is never invoked, so a caller waiting on it receives no result.
         */
        @Override
        public void callAliLoginAuthorize(Activity activity, IAliCallback callback) {
            for (int i = 0; i < 10; i++) {
            }
        }
    }
}
