/*
 * Switches the status bar's icons and text between light and dark by reflection. A static
 * initializer looks up two Activity methods, a LayoutParams field and a View constant, all by
 * decoded names, each in its own try so that one missing member leaves only that slot null or 0.
 * applyStatusBarLightMode invokes the boolean Activity method when it was found, and otherwise
 * falls back to setLightStatusBar. Below API 23 that fallback toggles bits in the window's layout
 * params through setLayoutFlag; from API 23 it sets the looked-up View visibility flag and writes
 * 0 into the reflected layout field.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * <p>
 * 描述： 设置状态栏文字颜色等内容
 */
public class StatusBarUtils {

    private static Method setExtraFlagsMethod;
    private static Method setStatusBarBoolMethod;
    private static Field layoutFlagsField;
    /**
     * Stays 0 if the lookup fails; setSystemUiLightFlag then computes an unchanged value and makes
     * no call.
     */
    private static int systemUiLightFlag;

    static {
        try {
            setExtraFlagsMethod = Activity.class.getMethod(StringDecoder.decode(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            setStatusBarBoolMethod = Activity.class.getMethod(StringDecoder.decode(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            layoutFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            // getInt(null) reads a static field's value.
            systemUiLightFlag = View.class.getField(StringDecoder.decode("")).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the int in the field named fieldName as a bit mask, then sets or clears those bits in
     * a second, decoded field of the same object. For example, with mask 0x10 and current value
     * 0x01, on gives 0x11, which is written and returns true, while off leaves 0x01 and returns
     * false.
     */
    private static boolean setLayoutFlag(WindowManager.LayoutParams layoutParams, String fieldName, boolean on) {
        try {
            // getDeclaredField looks only at fields declared on the exact runtime class, not on
            // its superclasses.
            Field f = layoutParams.getClass().getDeclaredField(fieldName);
            f.setAccessible(true);
            int bits = f.getInt(layoutParams);

            f = layoutParams.getClass().getDeclaredField(StringDecoder.decode(""));
            f.setAccessible(true);
            int curValue = f.getInt(layoutParams);
            int newValue;
            if (on) {
                newValue = curValue | bits;
            } else {
                newValue = curValue & (~bits);
            }

            // returns true only when the value was actually changed
            if (curValue != newValue) {
                f.setInt(layoutParams, newValue);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // Any other failure is caught too, so the method returns false instead of throwing.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置状态栏的文字颜色
     */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        // Passes true so the window fallback runs when the boolean Activity method was not found.
        applyStatusBarLightMode(activity, isLightMode, true);
    }

    private static void setSystemUiLightFlag(View decorView, boolean on) {
        int vis = decorView.getSystemUiVisibility();
        int newVis;
        if (on) {
            // For example, vis 0x0400 with flag 0x2000 becomes 0x2400; off clears only the flag
            // bit.
            newVis = vis | systemUiLightFlag;
        } else {
            newVis = vis & ~systemUiLightFlag;
        }

        // Skips the call when the value is already as wanted.
        if (newVis != vis) {
            decorView.setSystemUiVisibility(newVis);
        }
    }

    private static void setLayoutFlagValue(Window window, int value) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A failed field lookup makes this a no-op.
        if (layoutFlagsField != null) {
            try {
                if (layoutFlagsField.getInt(attributes) != value) {
                    // don't set the flag if it already has the desired value
                    layoutFlagsField.set(attributes, value);
                    // setAttributes pushes the modified params to the window; editing the returned
                    // object alone does not reapply them.
                    window.setAttributes(attributes);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private static void applyStatusBarLightMode(Activity activity, boolean isLightMode, boolean allowWindowDecorStatusBarColor) {
        // When the method exists it is the only path, and a failing invoke does not fall back to
        // the window.
        if (setStatusBarBoolMethod != null) {
            try {
                setStatusBarBoolMethod.invoke(activity, isLightMode);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (allowWindowDecorStatusBarColor) {
            setLightStatusBar(activity.getWindow(), isLightMode);
        }
    }


    /**
     * 设置状态栏字体及图标颜色
     * @param window 需要设置的窗口
     * @param light  是否把状态栏字体及图标颜色设置为深色
     */
    public static void setLightStatusBar(Window window, boolean light) {
        // Below API 23 the reflective layout-param bits are used; from API 23 the View visibility
        // flag is used.
        if (Build.VERSION.SDK_INT < 23) {
            setLayoutFlag(window.getAttributes(), StringDecoder.decode(""), light);
        } else {
            View decorView = window.getDecorView();
            if (decorView != null) {
                setSystemUiLightFlag(decorView, light);
                // Writes 0 to the reflected layout field, clearing any bits a pre-23 style call
                // left there.
                setLayoutFlagValue(window, 0);
            }
        }
    }

}
