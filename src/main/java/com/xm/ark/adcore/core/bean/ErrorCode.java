/*
 * Groups integer status codes for ad display outcomes, plus one message string. The @Keep
 * annotations preserve these names when the code is shrunk.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

@Keep
public class ErrorCode {

    @Keep
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;

    /**
     * 当前广告位正在加载中
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;

    /**
     * 同一个广告位，不可以重复开启
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;
    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = com.obraren.step_obraren.StringDecoder.decode("");

    /**
     * 其他异常
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;
}
