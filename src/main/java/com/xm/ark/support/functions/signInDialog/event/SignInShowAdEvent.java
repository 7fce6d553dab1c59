/*
 * Status event for the close-ad check. Only the success event built by SignInDialogController
 * carries the parsed bean; the other states pass null data.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInShowAdBean;

/**
 * 关闭弹窗广告事件：0 请求中，1 成功，2 失败
 */
public class SignInShowAdEvent extends BaseEvent<ZjtxSignInShowAdBean> {

    public SignInShowAdEvent(int what) {
        super(what, null);
    }

    public SignInShowAdEvent(int what, ZjtxSignInShowAdBean data) {
        super(what, data);
    }
}
