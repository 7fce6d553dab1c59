/*
 * Formats durations and past timestamps as display text. getRemainTimeText splits a millisecond
 * count into hours, minutes and seconds, pads each with addZeroSymbol, then formats them.
 * distanceTime picks one of four outputs based on how long ago a timestamp was. All patterns come
 * from StringDecoder.decode.
 */
package com.xm.ark.support.functions.utils;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    public static final long ONE_MIN = 60 * 1000;
    public static final long ONE_HOUR = ONE_MIN * 60;
    /**
     * Millisecond constants; ONE_DAY works out to 86,400,000.
     */
    public static final long ONE_DAY = ONE_HOUR * 24;

    public static String addZeroSymbol(int digit) {
        String str;
        // Any value below 10, including a negative one, goes through the decoded pattern; 10 and
        // above become plain decimal text, so 42 gives "42".
        if (digit < 10) {
            str = String.format(StringDecoder.decode(""), digit);
        } else {
            str = Integer.toString(digit);
        }
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    public static String getRemainTimeText(long remainTime) {
        // Zero and negative durations return a fixed decoded string instead of a formatted time.
        if (remainTime <= 0) {
            String str = StringDecoder.decode("");
            if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return str;
        }
        // 毫秒数转化为时分秒
        int hour = (int) (remainTime / ONE_HOUR);
        // For 3,725,000 ms this gives hour 1, minutes 125,000 / 60,000 = 2 and seconds 5,000 /
        // 1000 = 5; hours are not capped at 24, so 90,000,000 ms gives 25.
        int minutes = (int) (remainTime % ONE_HOUR / ONE_MIN);
        int seconds = (int) (remainTime % ONE_MIN / 1000);

        String hourStr = addZeroSymbol(hour);
        String minutesStr = addZeroSymbol(minutes);
        String secondsStr = addZeroSymbol(seconds);

        // Locale.CHINA is passed explicitly, so the result does not depend on the device's default
        // locale.
        String str = String.format(Locale.CHINA, StringDecoder.decode(""), hourStr, minutesStr, secondsStr);
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }


    public static String distanceTime(long time){
        long now = System.currentTimeMillis();
        // A timestamp in the future gives a negative divide, which lands in the first branch.
        long divide = now - time;
        if (divide < ONE_MIN) {
            String temp = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return temp;
        } else if (divide < ONE_HOUR) {
            // Whole minutes are truncated, so 119,999 ms ago gives min = 1.
            int min = (int) ((divide / 1000) / 60);
            String temp = String.format(StringDecoder.decode(""),min);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return temp;
        } else if (divide < ONE_DAY) {
            // Whole hours are truncated, so 7,199,999 ms ago gives hour = 1.
            int hour = (int) (((divide / 1000) / 60) / 60);
            String temp = String.format(StringDecoder.decode(""), hour);
            if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return temp;
        } else {
            // Anything a day or more old is shown as a date, using a new SimpleDateFormat per call
            // in the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
            String temp = sdf.format(time);
            for (int i = 0; i < 10; i++) {

            }
            return temp;
        }
    }

}
