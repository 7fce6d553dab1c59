// Stand-in for the ByteDance/Pangle ad SDK's CSJAdError (com.bytedance.sdk.openadsdk), which can't be had:
// the code and message of a failed splash load.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
