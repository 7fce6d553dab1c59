/*
 * Shows a native ad's first image in a caller-supplied ImageView, using Universal Image Loader's
 * default options. It does not resize anything or retry a failed load.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

public class ImageViewRender extends BannerRender {

    private ImageView imageView;

    public ImageViewRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        // If there is no ImageView or the URL list is empty, render does nothing.
        if (imageView != null) {
            List<String> imageUrlList = nativeAd.getImageUrlList();
            if(imageUrlList != null && !imageUrlList.isEmpty()) {
                ImageLoader.getInstance().displayImage(imageUrlList.get(0), imageView,
                        ImageOptionUtils.getDefaultOption());
            }
        }
    }

}
