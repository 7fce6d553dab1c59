/*
 * Event whose payload is typed as Object, so subscribers cast it themselves.
 */
package com.xm.ark.base.common.account;

import com.xm.ark.base.common.BaseEvent;

/**
 * 描述: 用户信息事件，数据为 {@link UserInfoBean}
 */
public class UserEvent extends BaseEvent<Object> {

    public UserEvent(int what, Object data) {
        super(what, data);
    }
}
