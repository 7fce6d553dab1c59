// Stand-in for MPAndroidChart's AxisBase (not served by Maven Central), written from the app's calls.
package com.github.mikephil.charting.components;

import unnamed.ValueFormatterBase;

/** An axis: labels through its value formatter, grid lines, axis line and a fixed minimum. */
public abstract class AxisBase extends ComponentBase {
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected float[] gridDash;
    protected ValueFormatterBase valueFormatter;
    protected boolean customMinimum;
    protected float axisMinimum;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** Grid lines drawn dashed: line length, space length and phase, in pixels. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    public float[] getGridDash() {
        return gridDash;
    }

    public void setValueFormatter(ValueFormatterBase formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatterBase getValueFormatter() {
        return valueFormatter;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public boolean hasCustomMinimum() {
        return customMinimum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** The label of a value: the formatter's, else the value with at most one decimal. */
    public String getLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.formatAxisLabel(value, this);
        }
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
