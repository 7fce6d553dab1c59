/*
 * Configures an activity's status bar on API 19 and above, either as a transparent bar that
 * content draws under or as a given colour, and reads the bar height by reflection into a static
 * cache. On API 21 and above both setters clear the translucent flag, set the layout flags, and
 * let the window paint the bar; on 19 and 20 they can only add the translucent flag. The
 * non-immersive and colour paths also set the light status bar flag, and the non-immersive path
 * calls StatusBarUtils.setStatusBarLightMode when DeviceUtils.getRootStatus returns 5.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;

/**
 * <p>
 * 描述： 状态栏帮助类
 */
public class StatusBarHelper {

    /**
     * Pixel height cache; it stays 0 until a read succeeds, and because readStatusBarHeight
     * retries while it is not positive, a failed read is tried again on the next call.
     */
    private static int statusBarHeight;

    /**
     * 反射获取状态栏高度
     * <p>
     *
     * @return int
     */
    private static int readStatusBarHeight(Resources res) {
        if (statusBarHeight <= 0 && res != null) {
            try {
                // Loads a class by a decoded name, instantiates it, and treats one of its public
                // fields as the resource id of the height dimension.
                Class<?> aClass = Class.forName(StringDecoder.decode(""));
                Object obj = aClass.newInstance();
                Field field = aClass.getField(StringDecoder.decode(""));
                // The field's text form must parse as a decimal int; any failure here is caught
                // below and leaves the cache unchanged.
                int height = Integer.parseInt(field.get(obj).toString());
                // getDimensionPixelSize converts the dimension to whole pixels.
                statusBarHeight = res.getDimensionPixelSize(height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * 设置状态栏是否沉浸
     *
     * @param activity  设置的Activity
     * @param immersive true：沉浸；false：不沉浸
     */
    public static void setTranslucentStatusBar(Activity activity, boolean immersive) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (immersive) {
                // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE
                // keeps the reported insets steady when bars show or hide.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                // Adds LIGHT_STATUS_BAR so the bar's icons and text are drawn dark; content is
                // still laid out under the bar.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                if (DeviceUtils.getRootStatus()  == 5) {
                    StatusBarUtils.setStatusBarLightMode(activity, true);
                }
            }
            // The window only paints the colour given to setStatusBarColor while this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and 20 only the translucent flag is available, so the immersive argument
            // makes no difference here.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    /**
     * 获取状态栏高度
     * <p>
     *
     * @return int
     */
    public static int getStatusBarHeight(Resources res) {
        // Below API 19 the result is 0 and the cache is neither read nor filled.
        return Build.VERSION.SDK_INT >= 19 ? readStatusBarHeight(res) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Unlike setTranslucentStatusBar, the light status bar flag is set here whatever
            // colour is passed.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);

        } else if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and 20 the colour argument is ignored and only translucency is applied.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }
}
