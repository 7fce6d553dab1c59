package com.xm.ark.support.functions.common;

/**
 * 描述: 失败回调，同 {@link com.xm.ark.base.services.function.common.CallBackErrorListener}
 */
public interface CallBackErrorListener extends com.xm.ark.base.services.function.common.CallBackErrorListener {
}
