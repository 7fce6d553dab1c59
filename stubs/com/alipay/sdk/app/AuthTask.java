/*
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app, not served).
 * There is no Alipay here, so authorisation is never granted: authV2 answers
 * resultStatus "4000" (failed) with a memo saying so.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available (stand-in)");
        return result;
    }
}
