/*
 * Throws JSONException for a null or empty head object; any non-empty object passes unchanged.
 */
package com.xm.ark.base.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 校验加签后的公共头部，头部为空时视为无效
 */
public class SecureVerifier {

    public static void SecureVerifyAdHead(JSONObject head) throws JSONException {
        if (head == null || head.length() == 0) {
            throw new JSONException("empty head");
        }
    }
}
