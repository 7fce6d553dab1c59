package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public interface ImageLoadListener {

    /**
     * @param loadedBitmap 图片
     * @param imageTarget 图片显示目标
     */
    void onImageReady(Bitmap loadedBitmap, ImageTarget imageTarget, LoadedFrom loadedFrom);
}
