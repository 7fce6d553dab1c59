/*
 * Window helpers for drawing content under the status bar, for dark status-bar icons, and for
 * sizing a spacer view to the status bar. The immersion helpers clear the translucent flag, let
 * the window draw the bar background and set layout-fullscreen flags. Content then starts at the
 * top edge, so a spacer of getStatusBarHeight, set by setFadeStatusBarHeight, keeps it clear of
 * the bar.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 描述: 状态栏沉浸、字体颜色与高度
 */
public class StatusBarUtil {

    /**
     * 状态栏沉浸（内容延伸到状态栏下）
     *
     * @param hideStatusBarBackground true 时状态栏完全透明，否则为半透明
     */
    public static void setTranslate(Activity activity, boolean hideStatusBarBackground) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // ORs the new flags onto the current ones, so a light status bar set earlier is kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Transparent when asked, otherwise a fixed tinted color.
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : 0x33000000);
    }

    /**
     * 状态栏黑色字体
     */
    public static void enableLightStatusBar(Activity activity) {
        // The light-status-bar flag exists only from Android M, so older versions are left
        // unchanged.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 弹窗窗口沉浸到状态栏
     */
    public static void translateDialog(Window window) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Replaces the decor view's flags instead of adding to them, so flags set earlier, such as
        // a light status bar, are cleared.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static int getStatusBarHeight(Resources res) {
        // Looks up the platform's own dimension by name and returns 0 when that resource is not
        // found.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 占位控件的高度设为状态栏高度
     */
    public static void setFadeStatusBarHeight(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = getStatusBarHeight(context.getResources());
        // A view not yet in a parent has no params, so full-width params are created with the
        // height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
