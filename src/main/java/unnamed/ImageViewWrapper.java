/*
 * Adapts an ImageView to the image loader's view-wrapper contract. Bitmaps and drawables are set
 * straight on the view, and animated drawables are started. When the base wrapper gives no
 * positive width or height, the ImageView's private max-size fields are read by reflection as a
 * fallback. The scale type comes from the live view while it is still referenced.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.reflect.Field;

public class ImageViewWrapper extends ViewWrapper {

    public ImageViewWrapper(ImageView imageView) {
        super(imageView);
    }

    /**
     * 反射获取 ImageView 的 maxWidth 和 maxHeight
     */
    private static int readMaxDimension(Object object, String key) {
        // Starts at 0 and stays 0 unless the field holds a value from 1 to Integer.MAX_VALUE - 1,
        // so an unset maximum stored as Integer.MAX_VALUE counts as unknown.
        int h = 0;
        try {
            Field mMaxHeight = ImageView.class.getDeclaredField(key);
            mMaxHeight.setAccessible(true);
            int h2 = (int) mMaxHeight.get(object);
            if (h2 > 0 && h2 < Integer.MAX_VALUE) {
                h = h2;
            }
        } catch (Exception e) {
            // Reflection failures are logged and swallowed, so the caller gets 0 and not an
            // exception.
            AdLog.logThrowable(e);
        }
        return h;
    }

    @Override
    protected void displayBitmap(Bitmap bitmap, View view) {
        ((ImageView) view).setImageBitmap(bitmap);
    }

    @Override
    public int getHeight() {
        int height = super.getHeight();
        // A positive height from the base wrapper wins. For example, a base height of 0 and
        // mMaxHeight of 300 returns 300.
        if (height > 0) {
            return height;
        }
        // The view is held through a reference that may be cleared, and if it is gone the
        // non-positive base value is returned.
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null) {
            return readMaxDimension(imageView, "mMaxHeight");
        }
        return height;
    }

    @Override
    public ViewScaleType getScaleType() {
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null) {
            // Falls back to the base default once the wrapped view has been cleared.
            return ViewScaleType.fromImageView(imageView);
        } else {
            return super.getScaleType();
        }
    }

    @Override
    public ImageView getWrappedView() {
        return (ImageView) super.getWrappedView();
    }

    @Override
    public int getWidth() {
        int width = super.getWidth();
        // Same order as getHeight: a positive base width first, then mMaxWidth, then the base
        // value.
        if (width > 0) {
            return width;
        }
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null) {
            return readMaxDimension(imageView, "mMaxWidth");
        }
        return width;
    }

    @Override
    protected void displayDrawable(Drawable drawable, View view) {
        ((ImageView) view).setImageDrawable(drawable);

        // Animation drawables are started here so that frame animations play after being set.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
}
