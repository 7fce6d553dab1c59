/*
 * Status bar helpers for activities. The pixel height is looked up through reflection and cached
 * in a static field, and can also be returned in dp or through a version-gated getter. Two methods
 * set window flags, system UI visibility and the bar color. setTranslucentStatusBar also calls
 * DeviceInfoUtils.getRomType and, for type 5, makes an extra light-mode call from the tool
 * library. The cache here is separate from the one in DeviceInfoUtils, so each class resolves the
 * height on its own.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.SizeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;

/**
 * 状态栏工具类
 *
 *
 **/

public class StatusBarUtils {
    /**
     * A value of 0 means the height has not been resolved, and any positive value is reused by
     * later calls.
     */
    private static int cachedStatusBarHeight = 0;

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Resources resources) {
        // Null resources returns the current cache, which is 0 if the height was never resolved. A
        // failed lookup leaves the cache at 0, so the next call tries again.
        if (cachedStatusBarHeight > 0 || resources == null) {
            return cachedStatusBarHeight;
        }

        try {
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Object obj = c.newInstance();
            Field nameField = c.getField(StringDecoder.decode(""));
            int x = Integer.parseInt(nameField.get(obj).toString());
            cachedStatusBarHeight = resources.getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cachedStatusBarHeight;
    }


    /**
     * 获取缩放后的状态栏的高度
     */
    public static int getScaledStatusBarHeight(Resources resources) {
        // px2dp divides by the display density, so 72 px on a density-3.0 screen gives 24 dp.
        return SizeUtils.px2dp(getStatusBarHeight(resources));
    }

    /**
     * 状态栏变色
     *
     * @param activity       当前Activity窗口
     * @param statusBarColor 要设置的状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int statusBarColor) {
        // Does nothing when there is no activity or window to change.
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (null == window) {
            return;
        }

        // On LOLLIPOP and above, the translucent flag is cleared, content is laid out under the
        // bar, dark icons are requested (the light status bar flag takes effect from API 23) and
        // the given color is drawn. On KITKAT only the translucent flag is added and
        // statusBarColor is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //状态栏颜色
            window.setStatusBarColor(statusBarColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 获取状态栏的高度，低于KITKAT时返回0
     *
     * @param resources 资源
     */
    public static int getStatusBarHeightCompat(Resources resources) {
        // Returns 0 below KITKAT without reading or filling the cache.
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            result = getStatusBarHeight(resources);
        }

        return result;
    }

    public static void setTranslucentStatusBar(Activity activity, boolean greyTextColor) {
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        // The numbers 21 and 19 are LOLLIPOP and KITKAT, the same gates used in setStatusBarColor.
        if (Build.VERSION.SDK_INT >= 21) {
            //透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // When greyTextColor is true, the light status bar flag is left out, so the system
            // keeps its default icon color. When it is false, dark icons are requested.
            if (greyTextColor) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // getRomType has no cache and reads properties on every call, so this check costs
                // a lookup each time.
                if (DeviceInfoUtils.getRomType() == 5) {
                    com.obraren.tool.utils.StatusBarUtils.setStatusBarLightMode(activity, true);
                }
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
