/*
 * The one-argument form leaves data null. SignInDialogController uses it for the request and
 * failure states and attaches the award bean only on success.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.BaseEvent;

/**
 * 三天签到看视频领取见多多奖励事件：1 请求中，2 成功，3 失败
 */
public class SignInJddDataEvent extends BaseEvent<SignInJddAwardBean> {

    public SignInJddDataEvent(int what) {
        super(what, null);
    }

    public SignInJddDataEvent(int what, SignInJddAwardBean data) {
        super(what, data);
    }
}
