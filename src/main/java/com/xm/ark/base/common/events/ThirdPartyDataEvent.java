/*
 * Event with an Object payload. The one-argument constructor leaves the payload null.
 */
package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * 描述: 第三方翻倍数据事件
 */
public class ThirdPartyDataEvent extends BaseEvent<Object> {

    public ThirdPartyDataEvent(int what) {
        super(what, null);
    }

    public ThirdPartyDataEvent(int what, Object data) {
        super(what, data);
    }
}
