// Stand-in for MPAndroidChart's XAxis (not served by Maven Central), written from the app's calls.
package com.github.mikephil.charting.components;

/** The horizontal axis; its labels stand below the bars (BOTTOM) or above them (TOP). */
public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.TOP;

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
