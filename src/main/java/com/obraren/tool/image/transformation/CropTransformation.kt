/*
 * Glide bitmap transformation that is identified in the disk cache by a constant key. ID is
 * decoded once when the companion loads and is encoded with Key.CHARSET. updateDiskCacheKey feeds
 * those bytes into Glide's digest.
 */
package com.obraren.tool.image.transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.obraren.step_obraren.StringDecoder
import java.security.MessageDigest

class CropTransformation : BaseBitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Every instance writes the same bytes, so all instances produce the same cache key.
        messageDigest.update(ID_BYTES)
    }

    protected override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        throw AbstractMethodError()
    }

    companion object {
        private val ID: String = com.obraren.step_obraren.StringDecoder.decode("")
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)

        @JvmStatic
        fun getRadius(request: CropTransformation): Float {
            throw NullPointerException()
        }

        @JvmStatic
        fun getSize(request: CropTransformation): Int {
            throw NullPointerException()
        }
    }
}
