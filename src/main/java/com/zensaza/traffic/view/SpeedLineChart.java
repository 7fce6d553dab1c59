/*
 * Draws two polylines, one for each list given to setData, scaled against one shared maximum so
 * both lines use the same vertical scale. setData copies both lists and invalidates the view.
 * onDraw finds the largest value across both lists and draws nothing when it is zero or less.
 * Otherwise drawLine spreads each list's points evenly across the full width.
 */
package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 测速曲线：下载与上传速度（Mbps）各一条折线，纵轴按两者的最大值缩放
 */
public class SpeedLineChart extends View {

    /**
     * Field initializers run after the View constructor, so linePaint can already read the display
     * density; the stroke is 2 dp, for example 6 px at density 3.
     */
    private final Paint downloadPaint = linePaint(0xff7698f7);
    private final Paint uploadPaint = linePaint(0xff27ddcb);
    private final List<Float> downloads = new ArrayList<>();
    private final List<Float> uploads = new ArrayList<>();

    public SpeedLineChart(Context context) {
        this(context, null);
    }

    public SpeedLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Paint linePaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        return paint;
    }

    /**
     * Both lists are copied, so later changes to the caller's lists do not show until setData is
     * called again; a null list makes addAll throw.
     */
    public void setData(List<Float> downloadSpeeds, List<Float> uploadSpeeds) {
        downloads.clear();
        downloads.addAll(downloadSpeeds);
        uploads.clear();
        uploads.addAll(uploadSpeeds);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = 0;
        for (float v : downloads) max = Math.max(max, v);
        for (float v : uploads) max = Math.max(max, v);
        // Empty lists, or values all at or below zero, leave the view blank; this also keeps the
        // division below from using a zero maximum.
        if (max <= 0) {
            return;
        }
        drawLine(canvas, downloads, max, downloadPaint);
        drawLine(canvas, uploads, max, uploadPaint);
    }

    private void drawLine(Canvas canvas, List<Float> values, float max, Paint paint) {
        // One point cannot form a line, so a list shorter than two is skipped while the other list
        // may still be drawn.
        if (values.size() < 2) {
            return;
        }
        // With width 300 and 4 values, stepX is 100 and the points sit at x 0, 100, 200 and 300.
        float stepX = (float) getWidth() / (values.size() - 1);
        float height = getHeight() - paint.getStrokeWidth();
        Path path = new Path();
        for (int i = 0; i < values.size(); i++) {
            float x = i * stepX;
            // Values are flipped so larger is higher: with view height 206 and a 6 px stroke,
            // height is 200, the maximum lands at y 6 and zero lands at y 206, the bottom edge.
            float y = getHeight() - values.get(i) / max * height;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
