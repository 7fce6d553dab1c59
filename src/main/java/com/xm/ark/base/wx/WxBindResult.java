/*
 * Serializable holder for a WeChat binding outcome: a success flag, a code and a message, all set
 * through setters. Until set they are false, 0 and null.
 */
package com.xm.ark.base.wx;

import java.io.Serializable;

/**
 * 描述: 绑定微信的结果
 */
public class WxBindResult implements Serializable {

    private boolean success;
    private int code;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
