package unnamed

import android.content.res.Resources
import android.util.TypedValue

/**
 * 把以 dp 计的数字文本换算成像素，如 "8" 换成 8dp 的像素值
 */
fun String.toPixels(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)
