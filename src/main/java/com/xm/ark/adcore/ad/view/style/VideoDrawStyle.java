/*
 * Base card whose container fills its parent's height, with setters for the action button's
 * background and text color.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

/**
 * 竖版视频（Draw）信息流样式：视频铺满，按钮颜色可由业务方指定
 */
public class VideoDrawStyle extends BaseNativeAdRender {

    public VideoDrawStyle(Context context, ViewGroup parent) {
        super(context, parent);
        // Applied right after construction, so the card is MATCH_PARENT high unless a caller
        // changes it back.
        setWrapHeight(false);
    }

    /**
     * 按钮背景渐变色
     */
    public void setBtnBackgroundColors(int[] colors) {
        // Null or empty leaves the current background; one color gives a solid fill, two or more a
        // left-to-right gradient.
        if (colors == null || colors.length == 0) {
            return;
        }
        if (colors.length == 1) {
            btnView.setBackgroundColor(colors[0]);
        } else {
            btnView.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        }
    }

    public void setBtnTextColor(int color) {
        btnView.setTextColor(color);
    }
}
