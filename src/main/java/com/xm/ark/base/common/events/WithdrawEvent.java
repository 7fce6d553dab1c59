/*
 * Event with a type code and an optional payload. Without a payload argument, the payload is null.
 */
package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * 描述: 提现状态事件：1 提交中，2 成功，3 失败
 */
public class WithdrawEvent extends BaseEvent<Object> {

    public WithdrawEvent(int what) {
        super(what, null);
    }

    public WithdrawEvent(int what, Object data) {
        super(what, data);
    }
}
