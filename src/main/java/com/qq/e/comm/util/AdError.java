package com.qq.e.comm.util;

/**
 * 广告错误信息封装
 * 
 */
public class AdError {
    private int OooOOoo;
    private String oO00oO00;

    public AdError() {

    }

    public AdError(int errorCode, String errorMsg) {
        this.OooOOoo = errorCode;
        this.oO00oO00 = errorMsg;
    }

    public int getErrorCode() {
        return this.OooOOoo;
    }

    public String getErrorMsg() {
        return this.oO00oO00;
    }
}
