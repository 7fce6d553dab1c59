/*
 * Static helpers for converting density-independent sizes to pixels, reading the display's pixel
 * width and height, and detaching a view from its parent.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class DisplayUtils {

    /**
     * dp 转 px
     * @param context context
     * @param dpValue 尺寸
     * @return px
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
        int size = (int) (dpValue * scale + 0.5f);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return size;
    }


    /**
     * 获取屏幕的宽度
     *
     * @return 宽度
     */
    public static int getScreenWidth(Context ctx) {
        // Uses the application context's resources, so the result does not depend on which Context
        // subclass is passed in.
        int screenWidth = ctx.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return screenWidth;
    }

    /**
     * 获取屏幕的高度
     *
     * @return 高度
     */
    public static int getScreenHeight(Context ctx) {
        int screenHeight = ctx.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return screenHeight;
    }



    /**
     * 将当前view从其parent中移除
     * @param viewChild 要移除的 view，可为 null
     */
    public static void removeFromParent(View viewChild) {
        // A null view, a detached view, or one whose parent is not a ViewGroup is left untouched
        // and causes no error.
        if (viewChild != null) {
            ViewParent parent = viewChild.getParent();
            if (parent instanceof ViewGroup) {
                (((ViewGroup) parent)).removeView(viewChild);
            }
        }

        for (int i = 0; i < 10; i++) {
        }
    }
}
