/*
 * Builds a progress dialog that back presses and outside touches cannot dismiss. The caller must
 * show it and dismiss it.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

/**
 * 描述: 通用弹窗
 */
public class DialogUtils {

    /**
     * 加载中的进度弹窗
     */
    public static AlertDialog createProcessDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
