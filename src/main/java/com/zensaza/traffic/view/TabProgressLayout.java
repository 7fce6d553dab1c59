/*
 * A RelativeLayout that also paints a bar along its bottom edge. The bar is barHeight tall,
 * progress times the view's width wide, and drawn in the color last given to setProgress.
 */
package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 首页的流量标签：底部一条进度，按套餐剩余比例以给定颜色画出
 */
public class TabProgressLayout extends RelativeLayout {

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private float progress;

    public TabProgressLayout(Context context) {
        this(context, null);
    }

    public TabProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels, such as 12 px at density 3.
        barHeight = 4 * getResources().getDisplayMetrics().density;
        // ViewGroups skip onDraw by default; without this the bar would never be painted.
        setWillNotDraw(false);
    }

    /**
     * @param progress 0 到 1 的比例
     * @param color    进度颜色，如 #7291F3
     */
    public void setProgress(float progress, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, before
        // progress is stored.
        progressPaint.setColor(Color.parseColor(color));
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With width 200 and progress 0.25 the bar spans x 0 to 50; progress is not clamped, so a
        // value above 1 runs past the right edge, and children drawn afterwards cover the bar.
        canvas.drawRect(0, getHeight() - barHeight, getWidth() * progress, getHeight(), progressPaint);
    }
}
