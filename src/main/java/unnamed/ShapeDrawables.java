/*
 * Builds a GradientDrawable with the same radius on all four corners. With solid it is filled with
 * color and has no stroke; otherwise the fill is transparent and a border-wide outline is drawn in
 * color.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public class ShapeDrawables {
    public static GradientDrawable createRoundRect(int radius, int color, boolean solid, int border) {
        // Eight values, an x and a y radius for each of the four corners.
        float[] radii = new float[]{(float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(solid ? color : 0);
        drawable.setStroke(solid ? 0 : border, color);
        return drawable;
    }
}
