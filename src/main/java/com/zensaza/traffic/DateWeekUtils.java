/*
 * Turns a date string into the seven millisecond timestamps of its Monday-to-Sunday week. Each
 * timestamp keeps the same clock time as the parsed date, and both parsing and Calendar use the
 * device's default time zone.
 */
package com.zensaza.traffic;

import com.blankj.utilcode.util.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateWeekUtils {
    public static final String keyOne= StringDecoder.decode("");
    public static final String keyTwo= StringDecoder.decode("");
    public static final String keyThree= StringDecoder.decode("");
    public static final String keyFour= StringDecoder.decode("");
    public static final String keyFive= StringDecoder.decode("");
    public static final String keySix= StringDecoder.decode("");

    /**
     * If parsing fails, the stack trace is printed and the timestamp stays 0, so the week around
     * the epoch is returned instead.
     */
    public static List<Long> getWeekTimestamps(String timeStr, String format) {
        List<Long> weekTimestamps = new ArrayList<>();
        long timestamp = 0;

        // 将日期字符串转换为时间戳
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            Date date = dateFormat.parse(timeStr);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 获取日期字符串对应的星期几
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        LogUtils.e(StringDecoder.decode(""),""+dayOfWeek);

        // 星期日算作本周的最后一天
        if (dayOfWeek == Calendar.SUNDAY) {
            // Moving Sunday from 1 to 8 makes it the last day of the week, so the offset back to
            // Monday is dayOfWeek minus 2: Wednesday (4) steps back 2 days and Sunday steps back
            // 6.
            dayOfWeek = 8;
        }

        // 计算当前周星期一对应的时间戳
        long mondayTimestamp = timestamp -(dayOfWeek-2)*86400000;

        // 计算当前周内每一天的时间戳
        for (int i = 0; i < 7; i++) {
            long dayTimestamp = mondayTimestamp + i * 24 * 60 * 60 * 1000;
            weekTimestamps.add(dayTimestamp);
        }
        return weekTimestamps;
    }
}
