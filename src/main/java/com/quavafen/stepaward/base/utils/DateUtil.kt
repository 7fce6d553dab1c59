/*
 * Formats millisecond timestamps with SimpleDateFormat in Locale.US, and checks whether two
 * timestamps format to the same string. formatDate turns any failure into an empty string, and
 * isSameFormattedDate treats that as a mismatch.
 */
package com.quavafen.stepaward.base.utils

import com.obraren.step_obraren.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间日期工具：提供毫秒时间戳的日期格式化与格式化结果比较功能。
 */
object DateUtil {
    /**
     * 将毫秒时间戳按指定格式格式化为字符串，失败时返回空字符串。
     */
    fun formatDate(timestamp: Long, format: String): String {
        val result = try {
            // A new formatter is built on each call, so no formatter instance is shared between
            // callers. An invalid pattern throws here and ends in the empty string, while the time
            // zone stays the device default.
            val sdf = SimpleDateFormat(format, Locale.US)
            sdf.format(Date(timestamp))
        } catch (e: Exception) {
            ""
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return result
    }

    /**
     * 判断两个毫秒时间戳格式化后的日期字符串是否非空且相同（按设备默认时区）。
     */
    fun isSameFormattedDate(ts1: Long, ts2: Long): Boolean {
        val result = try {
            val day1 = formatDate(ts1, StringDecoder.decode(""))
            val day2 = formatDate(ts2, StringDecoder.decode(""))
            // Both strings must be non-empty, so two failed formats never count as the same date.
            day1.isNotEmpty() && day2.isNotEmpty() && day1 == day2
        } catch (e: Exception) {
            false
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }
}
