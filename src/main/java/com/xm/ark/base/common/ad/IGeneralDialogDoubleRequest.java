/*
 * A doubling request that reports its result through an IDoubleListener.
 */
package com.xm.ark.base.common.ad;

/**
 * 描述: 通用奖励弹窗的翻倍请求
 */
public interface IGeneralDialogDoubleRequest {

    void doRequest(IDoubleListener listener);
}
