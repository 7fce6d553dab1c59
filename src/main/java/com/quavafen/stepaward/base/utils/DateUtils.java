/*
 * Formats epoch timestamps with a pattern, checks whether the current time falls inside a string
 * range, and counts whole days between two dates.
 */
package com.quavafen.stepaward.base.utils;

import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间日期工具类
 *
 *
 */

public class DateUtils {
    public static String formatTime(long time, String pattern) {
        // A value with fewer than 13 digits is taken as seconds and scaled to milliseconds, so
        // 1700000000 (10 digits) becomes 1700000000000 before formatting.
        if (String.valueOf(time).length() < 13) {
            time *= 1000;
        }

        SimpleDateFormat format = new SimpleDateFormat(pattern);

        return format.format(new Date(time));
    }

    public static boolean isInDateRange(String beginTime, String endTime) {
        String currentTime = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
        // The comparison is lexicographic, so beginTime and endTime only order correctly if they
        // use the same fixed-width pattern as currentTime; both bounds are inclusive.
        return currentTime.compareTo(beginTime) >= 0
                && currentTime.compareTo(endTime) <= 0;
    }

    public static int daysBetween(Date from, Date to) {
        long betweenTime = to.getTime() - from.getTime();
        // Integer division truncates toward zero: a 47-hour span gives 1, and a span where to
        // precedes from gives a negative count.
        return (int) (betweenTime / (24 * 60 * 60 * 1000));
    }

    public static String getCurrentDate() {
        return formatTime(System.currentTimeMillis(), StringDecoder.decode(""));
    }
}
