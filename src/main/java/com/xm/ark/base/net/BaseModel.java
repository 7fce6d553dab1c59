/*
 * Base model for response data parsed by Gson. The JSON "code" field maps to code.
 */
package com.xm.ark.base.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述: 接口返回数据模型的基类
 */
public class BaseModel implements Serializable {

    /**
     * 接口返回的状态码，200 为成功
     */
    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }

    /**
     * Succeeds only for exactly 200. A missing code reads 0 and counts as failure.
     */
    public boolean isSuccess() {
        return code == 200;
    }
}
