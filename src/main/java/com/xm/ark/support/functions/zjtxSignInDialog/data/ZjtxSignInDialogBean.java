package com.xm.ark.support.functions.zjtxSignInDialog.data;

import com.xm.ark.base.beans.sign.SignInDialogBean;

/**
 * 直接提现签到弹窗的配置（与签到弹窗同一份配置）
 */
public class ZjtxSignInDialogBean extends SignInDialogBean {
}
