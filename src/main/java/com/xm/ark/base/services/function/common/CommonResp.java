/*
 * Immutable pair of an error code and a message, with a factory that turns a Volley error into
 * one.
 */
package com.xm.ark.base.services.function.common;

import com.android.volley.VolleyError;
import com.xm.ark.base.net.QuavafenServerError;

/**
 * 描述: 通用的结果：错误码与说明
 */
public class CommonResp {

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 服务器返回的错误取其错误码，其它请求错误为 -1
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof QuavafenServerError) {
            return new CommonResp(((QuavafenServerError) error).getErrorCode(), error.getMessage());
        }
        // Any other VolleyError gives code -1 with that error's message; a null error also gives
        // -1, with a null message.
        return new CommonResp(-1, error == null ? null : error.getMessage());
    }
}
