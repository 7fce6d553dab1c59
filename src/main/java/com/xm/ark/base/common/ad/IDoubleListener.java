/*
 * Outcome callback for a doubling request: the target gold, or an error text.
 */
package com.xm.ark.base.common.ad;

/**
 * 描述: 奖励翻倍请求的结果
 */
public interface IDoubleListener {

    void onSuccess(int targetGold);

    void onFail(String error);
}
