// Stand-in for DrawableCreator of the noober BackgroundLibrary (not served by Maven Central): builds a
// GradientDrawable from corner radii, stroke, solid or gradient colour, with the members the app calls.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Collects shape settings and turns them into one GradientDrawable in build(), where a gradient
 * wins over a solid colour and a stroke is set only with a colour and positive width.
 */
public class DrawableCreator {

    public static class Builder {
        private float[] cornerRadii;
        private float strokeWidth;
        private Integer strokeColor;
        private Integer solidColor;
        private int[] gradientColors;

        public Builder setCornersRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
            cornerRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        /** A left-to-right gradient from startColor to endColor. */
        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            if (gradientColors != null) {
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                drawable.setColors(gradientColors);
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            }
            if (strokeColor != null && strokeWidth > 0) {
                drawable.setStroke(Math.round(strokeWidth), strokeColor);
            }
            return drawable;
        }
    }
}
