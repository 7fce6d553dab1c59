/*
 * A View whose measured height is the status bar height from StatusBarUtil. Its width follows the
 * parent's measure spec.
 */
package com.quavafen.stepaward.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.xm.ark.utils.StatusBarUtil;

/**
 * 状态栏占位控件：高度为状态栏高度
 */
public class FakeStatusBar extends View {

    public FakeStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, so any layout height attribute has no effect.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), StatusBarUtil.getStatusBarHeight(getResources()));
    }
}
