package com.rn.io.utils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.KvStore;

import java.util.Calendar;

public class DailyState {
    private static boolean enabled;
    private static boolean checked;
    private static String cachedValue;
    private static final String dayKey = StringDecoder.decode("");

    public static String getCachedValue() {
        return cachedValue;
    }

    public static boolean isChecked() {
        return checked;
    }

    public static void setEnabled(boolean enabled) {
        DailyState.enabled = enabled;
    }


    public static boolean isNewDay() {
        int savedDay = KvStore.getIntWithDefault(dayKey, 0);
        return savedDay != Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }


    public static void markToday() {
        KvStore.putInteger(dayKey, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }
}
