// Stand-in for MPAndroidChart's YAxis (not served by Maven Central), written from the app's calls.
package com.github.mikephil.charting.components;

/** A vertical axis, left or right of the bars. */
public class YAxis extends AxisBase {
}
