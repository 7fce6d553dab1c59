/*
 * Extension helpers that convert dp to pixels with the system display metrics and read or zero
 * Calendar fields in place. The zeroing helpers return the resulting epoch milliseconds.
 */
package com.quavafen.stepaward.base.utils.ext

import android.content.res.Resources
import android.util.TypedValue
import java.util.Calendar

/**
 * dp转px
 */
fun Int.dpToPx(): Int {
    // toInt truncates rather than rounds, so 3 dp at density 1.5 gives 4.5 and returns 4.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(), Resources.getSystem().displayMetrics
    ).toInt()
}

/**
 * Minutes and larger fields stay as they are, so 10:37:52.400 becomes 10:37:00.000.
 */
fun Calendar.clearMilliseconds(): Long {
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return timeInMillis
}

/**
 * 获得小时
 */
val Calendar.hourOfDay: Int
    get() {
        return get(Calendar.HOUR_OF_DAY)
    }

fun Calendar.clearTime(): Long {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return timeInMillis
}
