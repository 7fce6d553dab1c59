/*
 * Writes boolean markers to the private preference_utils SharedPreferences file and shows short
 * toasts.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 本地标记与提示
 */
public class PreferenceUtils {

    private static final String PREFS_NAME = "preference_utils";

    /**
     * 记下一个标记
     */
    public static void save(Context context, String key) {
        // Only ever stores true. apply writes to disk asynchronously.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
