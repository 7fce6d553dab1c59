/*
 * Carries a server-reported failure through Volley's error path: the request classes fill in the
 * code and message from the response envelope and hand the instance to the error listener. The
 * status field is set only through its setter.
 */
package com.xm.ark.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * 说明: 服务器接口返回失败，针对这种问题进行封装的异常
 */
public class QuavafenServerError extends VolleyError {

    private int mErrorCode;
    private String mMessage;
    private int mStatus;

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * Returns the stored field, not the message given to super, so after the String constructors
     * it stays null until setMessage is called.
     */
    @Override
    public String getMessage() {
        return mMessage;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public QuavafenServerError() {
        super();
    }

    public QuavafenServerError(String readableMessage, Throwable cause) {
        super(readableMessage, cause);
    }

    public QuavafenServerError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public QuavafenServerError(Throwable cause) {
        super(cause);
    }

    public QuavafenServerError(NetworkResponse response) {
        super(response);
    }
}
