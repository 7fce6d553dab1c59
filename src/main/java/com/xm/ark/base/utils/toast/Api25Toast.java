/*
 * Wraps a Toast's internal handler so that a BadTokenException thrown while the toast is shown is
 * swallowed. hook reads the private mTN field and its mHandler by reflection and replaces that
 * handler with SafeHandler, which passes each message to the original.
 */
package com.xm.ark.base.utils.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Android 7.1（API 25）上 Toast 显示时窗口 token 已失效会抛出 BadTokenException，
 * 这里替换 Toast 内部 TN 的 Handler，吞掉该异常。
 */
public class Api25Toast {

    public static void hook(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeHandler(handler));
        } catch (Exception ignored) {
        }
    }

    private static class SafeHandler extends Handler {
        private final Handler impl;

        SafeHandler(Handler impl) {
            // Uses the original handler's looper, so messages are handled on the same thread as
            // before.
            super(impl.getLooper());
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                impl.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException ignored) {
            }
        }
    }
}
