/*
 * Event that carries only a type code. Its payload is always null.
 */
package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * 描述: 转盘/奖励翻倍请求的状态事件
 */
public class WheelEvent extends BaseEvent<Object> {

    public WheelEvent(int what) {
        super(what, null);
    }
}
