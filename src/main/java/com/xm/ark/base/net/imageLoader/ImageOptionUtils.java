/*
 * Initializes universal-image-loader once with its default configuration and hands out one shared
 * display option that caches images in memory and on disk.
 */
package com.xm.ark.base.net.imageLoader;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 描述: universal-image-loader 的配置与默认显示参数
 */
public class ImageOptionUtils {

    private static DisplayImageOptions sDefaultOption;

    public static void initImageLoaderConfig(Context context) {
        // isInited stops repeated calls from initializing the singleton loader again.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static DisplayImageOptions getDefaultOption() {
        // The option is built on first use and reused afterwards; this check is not synchronized.
        if (sDefaultOption == null) {
            sDefaultOption = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return sDefaultOption;
    }
}
