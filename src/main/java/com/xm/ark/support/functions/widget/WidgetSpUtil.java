/*
 * Keeps a few per-day and on/off markers for the widget feature in one shared SharePrefenceUtils
 * store opened by a lazily created single instance. Day markers hold Calendar's DAY_OF_YEAR: the
 * save methods write today's number, and the check methods read a stored number and compare it
 * with today's. Flag methods read or write booleans, and the readers differ in the default used
 * when nothing is stored yet. Every store name and key comes from StringDecoder.decode at the
 * moment of the call.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;

class WidgetSpUtil {


    /**
     * Store backing every read and write below; it is created once in the constructor.
     */
    private SharePrefenceUtils prefs;
    private static WidgetSpUtil instance;

    private WidgetSpUtil(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
    }

    /**
     * The context given on the first call is the only one used to build the store; contexts passed
     * on later calls are ignored.
     */
    public static WidgetSpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetSpUtil(context);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * 存储的日期是否为今天
     *
     * @return true 存储的是今天
     */
    boolean isCheckedToday() {
        // Only the day of the year is compared, so a value saved on day 45 of one year also
        // matches day 45 of the next year.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        int isCheckDay = prefs.getInt(StringDecoder.decode(""));
        boolean isTodayCheckDay = (isCheckDay == today);
        for (int i = 0; i < 10; i++) {
        }
        return isTodayCheckDay;
    }

    /**
     * Same comparison as isCheckedToday, but against the int read under the key decoded here.
     */
    boolean isLaunchCheckedToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        int isCheckDay = prefs.getInt(StringDecoder.decode(""));
        boolean isTodayCheckDay = (isCheckDay == today);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isTodayCheckDay;
    }

    void saveFlagValue(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(""), enabled);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 记录今天的日期
     */
    void saveToday() {
        // Writes today's DAY_OF_YEAR, for example 32 on February 1, for a later equality check
        // against the current day.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), today);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    void setFlagTrue() {
        prefs.putBoolean(StringDecoder.decode(""), true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    boolean getFlag() {
        // Reads false when no value has been stored yet.
        boolean isfirstUnlock = prefs.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isfirstUnlock;
    }

    boolean getStoredFlag() {
        boolean hasBeenSet = prefs.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasBeenSet;
    }

    boolean isEnabledByDefault() {
        // Unlike the other boolean readers, this one reads true when no value has been stored yet.
        boolean hasBeenSet = prefs.getBoolean(StringDecoder.decode(""), true);
        for (int i = 0; i < 10; i++) {
        }
        return hasBeenSet;
    }


    void enableFlag() {
        prefs.putBoolean(StringDecoder.decode(""), true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same write as saveToday: today's day-of-year number under the key decoded here.
     */
    void recordDay() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), today);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void clearFlag() {
        prefs.putBoolean(StringDecoder.decode(""), false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    boolean readStoredFlag() {
        // Reads false when no value has been stored yet.
        boolean notYetUnlocked = prefs.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return notYetUnlocked;
    }

    void storeFlagValue(boolean toggle) {
        prefs.putBoolean(StringDecoder.decode(""), toggle);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


}
