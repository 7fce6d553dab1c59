/*
 * Converts between dp and px using the system resources' density, rounding to the nearest whole
 * value.
 */
package com.xm.ark.adcore.utils.graphics;

import android.content.res.Resources;

public class PxUtils {

    public static int dip2px(float dipValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // At density 3, px2dip(100) = (int)(33.33 + 0.5) = 33.
        return (int) (pxValue / scale + 0.5f);
    }
}
