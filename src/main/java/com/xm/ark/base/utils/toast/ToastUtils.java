/*
 * Shows custom-layout toasts one at a time on the main thread, cancelling the previous one first,
 * and applies Api25Toast on API 25. The static toast field is the only shared state:
 * showSingleToast replaces it, cancelToast cancels whatever it holds, and toasts from makeText are
 * not tracked in it.
 */
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.wifi.R;
import com.obraren.tool.utils.RootDetector;

/**
 * description ：浮动 Toast 工具类
 */
public class ToastUtils {

    private static Toast toast;

    // region ------------------浮动Toast-----------------------

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }


    public static void showSingleToast(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Passing false runs the lambda inline when already on the main thread; otherwise it is
        // posted there.
        ThreadUtils.runInUIThread(() -> {
            cancelToast();
            // The empty text is a placeholder; the visible text comes from the custom view set
            // just after.
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT == 25) {
                Api25Toast.hook(toast);
            }
            View view = createToastView(context, text);
            toast.setView(view);

            toast.show();
        }, false);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast t = Toast.makeText(context.getApplicationContext(), text, duration);
        if (Build.VERSION.SDK_INT == 25) {
            Api25Toast.hook(t);
        }
        return t;
    }

    private static View createToastView(Context context, CharSequence text) {
        View root = LayoutInflater.from(context).inflate(R.layout.common_toast_image_view, null);
        TextView view = root.findViewById(R.id.text);
        view.setText(text);
        return root;
    }

    public static void showToastIfEnabled(Context context, String text) {
        // Shows nothing unless RootDetector.isEnabled() returns true.
        if (!RootDetector.isEnabled()) {
            return;
        }
        showSingleToast(context, text);
    }
    // endregion
}
