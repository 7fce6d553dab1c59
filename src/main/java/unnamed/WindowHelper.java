/*
 * Clears the translucent bar flags, lets the window draw the system bar backgrounds, optionally
 * lays content out under the status bar, then sets both bar colors.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 窗口透明：内容铺到状态栏下，状态栏与导航栏用给定颜色（0 为全透明）
 */
public class WindowHelper {

    /**
     * @param activity            页面
     * @param layoutFullScreen    内容是否铺到状态栏下
     * @param statusBarColor      状态栏颜色
     * @param navigationBarColor  导航栏颜色
     */
    public static void makeTransparent(Activity activity, boolean layoutFullScreen, int statusBarColor, int navigationBarColor) {
        // Bar colors need API 21, so older devices and a null activity are left untouched.
        if (activity == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Translucent flags override the bar colors set below, so they are removed first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Without this flag the window does not draw the bar backgrounds, and the colors set below
        // would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (layoutFullScreen) {
            View decorView = window.getDecorView();
            // ORs onto the existing flags so they are kept; LAYOUT_STABLE keeps insets steady when
            // bars show or hide.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
    }
}
