/*
 * Shows the message of a server-side request error as a single toast.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.xm.ark.base.utils.toast.ToastUtils;

/**
 * 描述: 统一处理请求失败：服务器返回的错误提示给用户
 */
public class NetErrorHandler {

    public static void handleNetError(Context context, VolleyError error) {
        // Only QuavafenServerError is handled. Other errors, such as timeouts, and a null context
        // are ignored, and an empty message shows nothing.
        if (context == null || !(error instanceof QuavafenServerError)) {
            return;
        }
        String message = error.getMessage();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showSingleToast(context, message);
        }
    }
}
