// Stand-in for MPAndroidChart's BarEntry (not served by Maven Central), written from the app's calls.
package com.github.mikephil.charting.data;

/** One bar at x; with several values it is a stack, drawn bottom up, whose height is their sum. */
public class BarEntry {
    private final float x;
    private final float[] yVals;
    private final Object data;

    public BarEntry(float x, float[] vals, Object data) {
        this.x = x;
        this.yVals = vals;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float[] getYVals() {
        return yVals;
    }

    public float getY() {
        float sum = 0;
        for (float v : yVals) {
            sum += v;
        }
        return sum;
    }

    public Object getData() {
        return data;
    }
}
