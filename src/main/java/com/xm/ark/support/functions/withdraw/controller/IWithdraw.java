/*
 * Fluent withdrawal request. newRequest, success and fail each return an IWithdraw for chaining,
 * and the void methods end the chain.
 */
package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

/**
 * 提现请求：先 newRequest，设置回调后发起
 */
public interface IWithdraw {

    IWithdraw newRequest();

    IWithdraw success(ResultListener<JSONObject> successListener);

    IWithdraw fail(ResultListener<WithdrawError> failListener);

    void withdraw();

    void withdrawTasks();

    void customizeWithdrawApply(int uiType, double withdrawAmount, int withdrawId);

    /**
     * Same as the three-number form, plus a leading JSON string.
     */
    void customizeWithdrawApply(String jsonStr, int uiType, double withdrawAmount, int withdrawId);
}
