/*
 * A FrameLayout that can be shifted sideways: updateOffset moves where it is drawn by a pixel
 * offset.
 */
package com.zensaza.traffic.networkDataUsage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 悬浮球的视图；拖动时内容随拖动偏移量横向移动
 */
public class FloatWindowWidget extends FrameLayout {

    public FloatWindowWidget(Context context) {
        super(context);
    }

    public FloatWindowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setTranslationX replaces rather than adds, so updateOffset(30) then updateOffset(10) leaves
     * the view 10 px right of its laid-out place; layout itself is unchanged.
     */
    public void updateOffset(int dragOffset) {
        setTranslationX(dragOffset);
    }
}
