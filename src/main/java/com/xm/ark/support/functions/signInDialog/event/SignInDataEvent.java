/*
 * Carries a status code and an optional double result. The one-argument form sets data to null,
 * and SignInDialogController uses it for the started and failed states.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDoubleBean;

/**
 * 签到翻倍事件：0 提交中，1 成功，2 失败
 */
public class SignInDataEvent extends BaseEvent<ZjtxSignInDoubleBean> {

    public SignInDataEvent(int what) {
        super(what, null);
    }

    public SignInDataEvent(int what, ZjtxSignInDoubleBean data) {
        super(what, data);
    }
}
