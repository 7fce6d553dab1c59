// Stand-in for GifImageView of android-gif-drawable (pl.droidsonroids.gif): a plain ImageView that shows the
// GifDrawable (first frame) or any other image it is given; inflatable from layout XML.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
