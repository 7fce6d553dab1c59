// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve:
// the part of a chart component that the app calls, written from its callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Common to the axes, the legend and the description: shown or not, text size (dp) and colour. */
public abstract class ComponentBase {
    protected boolean enabled = true;
    protected float textSize = 10f;
    protected int textColor = Color.DKGRAY;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }
}
