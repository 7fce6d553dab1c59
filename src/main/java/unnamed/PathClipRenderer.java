package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public abstract class PathClipRenderer extends ShapeRenderer {

    public PathClipRenderer(RenderController module, RenderViewport placeMetaInfo) {
        super(module, placeMetaInfo);
    }

    /**
     * Returns whether we're running on API level 18 or higher.
     *
     * @return Whether we're running on API level 18 or higher.
     */
    private boolean isApi18OrHigher() {
        return DeviceUtils.getSdkInt() >= 18;
    }

    protected void fillPathColor(Canvas canvas, Path path, int rgb, int alpha) {
        int color = (rgb & 0x00ffffff) | (alpha << 24);
        if (isApi18OrHigher()) {
            // Clipping is available, use it to fill the path.
            int restoreCount = canvas.save();
            canvas.clipPath(path);
            canvas.drawColor(color);
            canvas.restoreToCount(restoreCount);
        } else {
            // Fall back to filling the path with the paint, then restore its style and color.
            Paint.Style oldStyle = renderPaint.getStyle();
            int oldColor = renderPaint.getColor();
            renderPaint.setStyle(Paint.Style.FILL);
            renderPaint.setColor(color);
            canvas.drawPath(path, renderPaint);
            renderPaint.setColor(oldColor);
            renderPaint.setStyle(oldStyle);
        }
    }

    /**
     * Clips to the path in order to draw the drawable that should fill the
     * interior.
     *
     * @param canvas   The canvas.
     * @param path     The clip path.
     * @param drawable The drawable.
     */
    protected void drawClippedDrawable(Canvas canvas, Path path, Drawable drawable) {
        if (isApi18OrHigher()) {
            int restoreCount = canvas.save();
            canvas.clipPath(path);
            drawable.setBounds((int) contentBounds.contentLeft(), (int) contentBounds.contentTop(),
                (int) contentBounds.contentRight(), (int) contentBounds.contentBottom());
            drawable.draw(canvas);
            canvas.restoreToCount(restoreCount);
        } else {
            // Drawable fills need clipping, which needs API level 18.
            throw new RuntimeException("Fill-drawables not (yet) supported below API level 18, "
                + "this code was run on API level " + DeviceUtils.getSdkInt() + ".");
        }
    }

}
