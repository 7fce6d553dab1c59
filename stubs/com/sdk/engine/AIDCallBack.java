/*
 * Stand-in for the risk-control AID engine (com.sdk.engine), which is not served: the result callback.
 */
package com.sdk.engine;

public interface AIDCallBack {
    void onFinish(String aid, int code);
}
