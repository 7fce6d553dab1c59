/*
 * Reads system properties by reflection, through a class and a static getter found by decoded
 * names, and falls back to a default on an empty value or any error. getVersionName slices one
 * property from where a second property's value appears up to the first '('. isMatchedDevice calls
 * a reflected no-arg static method and compares its result, ignoring case, with a decoded
 * constant.
 */
package com.obraren.tool.utils;

import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

/**
 * <p>
 * 描述： 通过反射读取属性的工具类
 */
public class SystemPropertyUtils {

    /**
     * 截取属性值中从另一属性值开始到'('之前的部分
     */
    public static String getVersionName() {
        String systemPropertyValue = getSystemProperty(StringDecoder.decode(""), "");
        if (TextUtils.isEmpty(systemPropertyValue)) {
            return "";
        }
        // If the second property comes back as its empty default, indexOf returns 0 and the slice
        // starts at the beginning.
        int startIndex = systemPropertyValue.indexOf(getSystemPropertyValue());
        // 40 is the char code of '('.
        int endIndex = systemPropertyValue.indexOf(40);
        if (startIndex == -1 || endIndex == -1 || startIndex >= endIndex) {
            return "";
        }
        // For example, "abX1.2(z)" searched for "X1" gives start 2 and end 6, returning "X1.2"; a
        // match at or after the '(' returns "" instead.
        return systemPropertyValue.substring(startIndex, endIndex);
    }

    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class clz = Class.forName(StringDecoder.decode(""));
            Method getMethod = clz.getDeclaredMethod(StringDecoder.decode(""), String.class);
            // The receiver is ignored for a static method, so passing the Class object works.
            String value = (String) getMethod.invoke(clz, key);
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
            return value;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static String getSystemPropertyValue(){
        return getSystemProperty(StringDecoder.decode(""), ""); //$NON-NLS-1$ //$NON-NLS-2$
    }


    public static boolean isMatchedDevice() {
        try {
            Class clz = Class.forName(StringDecoder.decode(""));
            Method m = clz.getMethod(StringDecoder.decode(""));
            // A null result makes toString throw, which the catch turns into false.
            Object result = m.invoke(clz);
            return StringDecoder.decode("").equalsIgnoreCase(result.toString());
        } catch (Throwable e) {
        }

        return false;
    }
}
