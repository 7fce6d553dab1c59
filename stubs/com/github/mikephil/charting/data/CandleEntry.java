// Stand-in for MPAndroidChart's CandleEntry (not served by Maven Central): the app names it only in a
// value formatter, which labels a candle by its high.
package com.github.mikephil.charting.data;

public class CandleEntry {
    private final float high;

    public CandleEntry(float high) {
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
