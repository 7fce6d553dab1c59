/*
 * Holds image cache limits in companion state shared across the process; getMaxDiskCacheSize
 * returns the disk limit.
 */
package com.obraren.tool.image.glide

import com.obraren.tool.image.api.ImageApiMarker

class GlideConfig : ImageApiMarker {

    companion object {
        fun getMaxDiskCacheSize(): Long {
            val size = maxDiskCacheSize
            if (1 * 64 * 1024 * 1024L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return size
        }

        private var maxCount: Int = 250
        /**
         * 200 × 1024 × 1024 = 209,715,200 bytes, which is 200 MiB.
         */
        private var maxDiskCacheSize: Long = 200L * 1024 * 1024
    }
}
