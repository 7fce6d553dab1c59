/*
 * Support-package twin of the base response type.
 */
package com.xm.ark.support.functions.common;

import com.android.volley.VolleyError;

/**
 * 描述: 通用的结果，同 {@link com.xm.ark.base.services.function.common.CommonResp}
 */
public class CommonResp extends com.xm.ark.base.services.function.common.CommonResp {

    public CommonResp(int code, String msg) {
        super(code, msg);
    }

    /**
     * The base class turns the Volley error into a code and a message, and then just those two
     * values are copied into a new instance of this subclass.
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        com.xm.ark.base.services.function.common.CommonResp resp =
                com.xm.ark.base.services.function.common.CommonResp.dealByVolleyError(error);
        return new CommonResp(resp.getCode(), resp.getMsg());
    }
}
