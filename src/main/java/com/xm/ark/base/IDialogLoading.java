/*
 * Lets code that holds a screen show or hide its loading dialog without knowing the screen's type.
 */
package com.xm.ark.base;

/**
 * 描述: 可以显示、隐藏加载弹窗的页面
 */
public interface IDialogLoading {

    void showDialog();

    void hideDialog();
}
