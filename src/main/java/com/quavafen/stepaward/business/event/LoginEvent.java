/*
 * Event carrying a LoginResultBean. The what code and the data go unchanged to BaseEvent.
 */
package com.quavafen.stepaward.business.event;

import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.xm.ark.base.common.BaseEvent;

/**
 * 登录结果事件
 */
public class LoginEvent extends BaseEvent<LoginResultBean> {

    public LoginEvent(int what, LoginResultBean data) {
        super(what, data);
    }
}
