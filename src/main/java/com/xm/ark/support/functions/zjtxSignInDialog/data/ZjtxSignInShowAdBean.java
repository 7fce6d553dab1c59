/*
 * SignInDialogController builds it with fastjson from the close-ad response; isShow is a plain int
 * flag.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.data;

import java.io.Serializable;

/**
 * 关闭签到弹窗时是否展示广告：1 展示
 */
public class ZjtxSignInShowAdBean implements Serializable {

    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
