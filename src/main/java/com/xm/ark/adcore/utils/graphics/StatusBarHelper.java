/*
 * Thin static wrappers that pass each call straight to StatusBarUtil and return its result
 * unchanged where there is one, so callers in this package reach those helpers through one class
 * that keeps no state of its own.
 */
package com.xm.ark.adcore.utils.graphics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.xm.ark.utils.StatusBarUtil;

public class StatusBarHelper {

    /**
     * Hands the activity to StatusBarUtil as is.
     */
    public static void enableLightStatusBar(Activity activity) {
        StatusBarUtil.enableLightStatusBar(activity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void applyFadeStatusBarHeight(Context context, View view) {
        StatusBarUtil.setFadeStatusBarHeight(context, view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The height comes entirely from StatusBarUtil, computed from the given Resources.
     */
    public static int getStatusBarHeight(Resources res) {
        int result = StatusBarUtil.getStatusBarHeight(res);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Takes a Window rather than an Activity, so it can be applied to dialog windows.
     */
    public static void translateDialogWindow(Window window) {
        StatusBarUtil.translateDialog(window);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
