// Stand-in for MPAndroidChart's BarChart (not served by Maven Central): a plain view that draws the
// bar data it is given (stacked bars, left-axis labels and grid, x labels, values, legend), with the
// members the app calls. It has no gestures, markers or highlights: those settings do nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

import unnamed.ChartDataSet;

/**
 * Draws the whole chart in onDraw, recomputing the value range, the bands for legend and labels
 * and every bar on each pass, so setData and notifyDataSetChanged need only invalidate. It extends
 * View directly, not the library's bar-line base chart, so that class's viewport, animation and
 * listener members are absent here.
 */
public class BarChart extends View {
    private static final int Y_LABEL_COUNT = 5;
    private static final float BAR_WIDTH = 0.85f;

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private BarData data;
    private int maxVisibleValueCount = 100;
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The right axis is stored but never drawn by this stub, whereas the library draws a right
     * axis unless it is disabled.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Values are drawn only while the chart holds fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** The bars always fit the width in this stand-in. */
    public void setFitBars(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDrawMarkers(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        float pad = 6 * density;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0, yMax = 0;
        int entryCount = 0;
        for (ChartDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMax = Math.max(yMax, e.getY());
                yMin = Math.min(yMin, e.getY());
                entryCount++;
            }
        }
        if (entryCount == 0) {
            return;
        }
        if (axisLeft.hasCustomMinimum()) {
            yMin = axisLeft.getAxisMinimum();
        }
        // The top of the range is the data maximum with no headroom, unlike the library's axis,
        // which by default leaves space above the largest value. When all values are at or below
        // the minimum, the range becomes one unit tall, so all zeros give 0 to 1.
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }

        // bands for the legend, the x labels and the left labels
        float legendHeight = legend.isEnabled() && !legend.isDrawInsideEnabled()
                ? Math.max(legend.getTextSize(), legend.getFormSize()) * density + pad : 0;
        float xLabelHeight = xAxis.isEnabled() ? xAxis.getTextSize() * density + pad : 0;
        float yLabelWidth = 0;
        paint.setTextSize(axisLeft.getTextSize() * density);
        if (axisLeft.isEnabled()) {
            // The left axis always gets five evenly spaced levels from the minimum to the maximum,
            // so 0 to 40 gives 0, 10, 20, 30 and 40. The library instead lets the label count be
            // set and rounds the steps.
            for (int i = 0; i < Y_LABEL_COUNT; i++) {
                yLabelWidth = Math.max(yLabelWidth, paint.measureText(axisLeft.getLabel(yLevel(yMin, yMax, i))));
            }
            yLabelWidth += pad;
        }
        float top = pad;
        float bottom = getHeight() - pad - legendHeight;
        if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            top += legendHeight;
            bottom += legendHeight;
        }
        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom -= xLabelHeight;
        } else {
            top += xLabelHeight;
        }
        float left = pad + yLabelWidth;
        float right = getWidth() - pad;
        if (bottom <= top || right <= left) {
            return;
        }

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawLeftAxis(canvas, left, top, right, bottom, yMin, yMax);

        float slot = (right - left) / (xMax - xMin + 1);
        boolean drawValues = entryCount < maxVisibleValueCount;
        for (ChartDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float center = left + (e.getX() - xMin + 0.5f) * slot;
                float half = slot * BAR_WIDTH / 2;
                if (drawBarShadow) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(center - half, top, center + half, bottom, paint);
                }
                float base = yMin;
                float[] vals = e.getYVals();
                for (int j = 0; j < vals.length; j++) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor(j));
                    canvas.drawRect(center - half, toPixelY(base + vals[j], yMin, yMax, top, bottom),
                            center + half, toPixelY(base, yMin, yMax, top, bottom), paint);
                    base += vals[j];
                }
                if (drawValues && set.isDrawValuesEnabled()) {
                    drawValue(canvas, e, center, toPixelY(e.getY(), yMin, yMax, top, bottom));
                }
                if (xAxis.isEnabled()) {
                    paint.setColor(xAxis.getTextColor());
                    paint.setTextSize(xAxis.getTextSize() * density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                            ? bottom + xLabelHeight - pad / 2 : top - pad / 2;
                    canvas.drawText(xAxis.getLabel(e.getX()), center, y, paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                }
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(density);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(density);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (legend.isEnabled()) {
            drawLegend(canvas, legend.isDrawInsideEnabled() ? top : bottom + (xAxis.getPosition()
                    == XAxis.XAxisPosition.BOTTOM ? xLabelHeight : 0), pad);
        }
    }

    private static float yLevel(float yMin, float yMax, int i) {
        return yMin + (yMax - yMin) * i / (Y_LABEL_COUNT - 1);
    }

    private static float toPixelY(float value, float yMin, float yMax, float top, float bottom) {
        return bottom - (value - yMin) / (yMax - yMin) * (bottom - top);
    }

    private void drawLeftAxis(Canvas canvas, float left, float top, float right, float bottom,
                              float yMin, float yMax) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        paint.setTextSize(axisLeft.getTextSize() * density);
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float value = yLevel(yMin, yMax, i);
            float y = toPixelY(value, yMin, yMax, top, bottom);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(density / 2);
                float[] dash = axisLeft.getGridDash();
                paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
                canvas.drawLine(left, y, right, y, paint);
                paint.setPathEffect(null);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axisLeft.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(axisLeft.getLabel(value), left - density * 3, y + paint.getTextSize() / 3, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawValue(Canvas canvas, BarEntry e, float center, float barTop) {
        String text = data.getValueFormatter() != null
                ? data.getValueFormatter().formatBarLabel(e) : String.valueOf(e.getY());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(data.getValueTextColor());
        paint.setTextSize(9 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float y = drawValueAboveBar ? barTop - density * 3 : barTop + paint.getTextSize() + density * 2;
        canvas.drawText(text, center, y, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /** One square and label per stack label of the first data set, in a row from the chosen side. */
    private void drawLegend(Canvas canvas, float bandTop, float pad) {
        // Only the stack labels of the first data set become legend entries, drawn in one row
        // whatever orientation is set, whereas the library also lists each data set by its label.
        ChartDataSet set = data.getDataSetByIndex(0);
        String[] labels = set.getStackLabels();
        if (labels.length == 0) {
            return;
        }
        float form = legend.getFormSize() * density;
        float space = legend.getXEntrySpace() * density;
        paint.setTextSize(legend.getTextSize() * density);
        float total = 0;
        for (String label : labels) {
            total += form + density * 4 + paint.measureText(label) + space;
        }
        float x;
        switch (legend.getHorizontalAlignment()) {
            case RIGHT:
                x = getWidth() - pad - total;
                break;
            case CENTER:
                x = (getWidth() - total) / 2;
                break;
            default:
                x = pad;
        }
        float middle = bandTop + pad / 2 + Math.max(form, paint.getTextSize()) / 2;
        for (int i = 0; i < labels.length; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, middle - form / 2, x + form, middle + form / 2, paint);
            x += form + density * 4;
            paint.setColor(legend.getTextColor());
            canvas.drawText(labels[i], x, middle + paint.getTextSize() / 3, paint);
            x += paint.measureText(labels[i]) + space;
        }
    }
}
