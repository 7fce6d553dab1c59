package com.qq.e.comm.util;

/**
 * 广告错误信息封装
 * 
 */
public class AdError {
    private int errorCode;
    private String errorMsg;

    public AdError() {

    }

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }
}
