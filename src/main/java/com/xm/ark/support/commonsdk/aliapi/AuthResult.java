/*
 * Turns a raw Alipay auth result map into fields. resultStatus, result and memo are copied from
 * the map. The result string is then split on & into key=value pairs, and four known keys fill
 * resultCode, authCode, alipayOpenId and userId.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果: 解析 AuthTask.authV2 返回的 resultStatus / result / memo,
 * 以及 result 中的 key=value&key=value 字段
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;
    private String userId;

    /**
     * @param rawResult      authV2 的返回
     * @param removeBrackets 是否去掉值两边的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // An empty result stops after the three top-level values.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            // A pair with no '=' or with an empty key is skipped. Only the first '=' splits, so a
            // value may itself contain '='.
            if (index <= 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = pair.substring(index + 1);
            // Example: with removeBrackets true, auth_code="abc" stores abc, while a value that is
            // a lone quote is too short and stays as is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Unknown keys are ignored, and a repeated key keeps its last value.
            switch (key) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                case "alipay_open_id":
                    alipayOpenId = value;
                    break;
                case "user_id":
                    userId = value;
                    break;
                default:
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getUserId() {
        return userId;
    }
}
