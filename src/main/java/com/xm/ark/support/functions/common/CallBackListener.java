package com.xm.ark.support.functions.common;

/**
 * 描述: 成功回调，同 {@link com.xm.ark.base.services.function.common.CallBackListener}
 */
public interface CallBackListener<T> extends com.xm.ark.base.services.function.common.CallBackListener<T> {
}
