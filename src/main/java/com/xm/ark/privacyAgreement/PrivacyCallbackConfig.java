/*
 * Exposes a static flag telling callers whether to delay the agreement callback; it starts false.
 */
package com.xm.ark.privacyAgreement;

/**
 * 隐私弹窗同意回调的配置
 */
public class PrivacyCallbackConfig {

    /** 是否延迟一秒回调同意, 默认不延迟 */
    private static boolean delayCallback = false;

    public static boolean isDelayCallback() {
        return delayCallback;
    }
}
