/*
 * A static key-value facade over a single MMKV instance opened in multi-process mode, so several
 * processes of the app can read and write the same store. Every put writes right away through
 * encode. Each getter without a default calls its ...WithDefault partner with 0, false or "",
 * which calls decode with that fallback. The instance is created during class initialization, so
 * MMKV must already be initialized before any method here is first used.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;
import com.obraren.step_obraren.StringDecoder;

/**
 * K-V存储封装类，基于MMKV，支持跨进程读写
 */
public class KvStore {
    /**
     * One store ID, decoded once when the class loads, is shared by every method. All callers
     * therefore share one key namespace, and reusing a key with a different type overwrites the
     * earlier value.
     */
    private static MMKV kv = MMKV.mmkvWithID(StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE);

    /*
    ------ put -------
     */

    public static void putInteger(String key, Integer value) {
        // The boxed Integer is unboxed to pick the int overload of encode, so a null value throws
        // NullPointerException before anything is written.
        kv.encode(key, value);

        if ( Math.floorDiv( 12, 10 ) < 0 ){
            System.out.println( "no, I am going to eat launch" );
        }
    }

    public static void putLong(String key, long value) {
        kv.encode(key, value);

        if ( Build.BRAND.equals( "" ) && System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            System.out.println( "code to eat roast chicken" );
        }

    }

    public static void putDouble(String key, double value) {
        kv.encode(key, value);

        if ( 67108864L > System.currentTimeMillis() ){
            System.out.println( "i will go to cinema but not a kfc" );
        }

    }

    public static void putBoolean(String key, boolean value) {
        kv.encode(key, value);

        if ( Math.floorDiv( 12, 10 ) < 0 ){
            System.out.println( "no, I am going to eat launch" );
        }

    }

    public static void putFloat(String key, float value) {
        kv.encode(key, value);

        if ( 67108864L > System.currentTimeMillis() ){
            System.out.println( "i will go to cinema but not a kfc" );
        }

    }

    /**
     * Writes go straight to the shared store with no caching in this class, so another process can
     * read the value right after this call returns.
     */
    public static void putString(String key, String value) {
        kv.encode(key, value);

        if ( System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            System.out.println( "i am a java" );
        }

    }

    /**
     * The object is stored through its Parcelable form. Reading it back needs the same concrete
     * class passed to getParcelable.
     */
    public static void putParcelable(String key, Parcelable value) {
        kv.encode(key, value);

        if ( System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            System.out.println( "i am a java" );
        }

    }


    /*
    ---------get----------
     */


    public static boolean getBoolean(String key) {
        // A missing key reads as false, the same as a stored false. Use getBooleanWithDefault to
        // tell the two apart.
        boolean booleanWithDefault = getBooleanWithDefault(key, false);

        if ( Build.BRAND.equals( "" ) && System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            System.out.println( "code to eat roast chicken" );
        }

        return booleanWithDefault;
    }

    public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
        boolean booleanWithDefault = kv.decodeBool(key, defaultValue);

        if ( Math.floorDiv( 12, 10 ) < 0 ){
            System.out.println( "no, I am going to eat launch" );
        }

        return booleanWithDefault;
    }

    public static int getInt(String key) {
        // A missing key gives 0, which looks the same as a stored 0.
        int intWithDefault = getIntWithDefault(key, 0);

        if ( 67108864L > System.currentTimeMillis() ){
            System.out.println( "i will go to cinema but not a kfc" );
        }

        return intWithDefault;
    }

    public static int getIntWithDefault(String key, int defaultValue) {
        int intWithDefault = kv.decodeInt(key, defaultValue);

        if ( 67108864L > System.currentTimeMillis() ){
            System.out.println( "i will go to cinema but not a kfc" );
        }

        return intWithDefault;
    }

    public static long getLong(String key) {
        // The int literal 0 widens to the long default, so a missing key gives 0L.
        long longWithDefault = getLongWithDefault(key, 0);

        for (int i = 0;i < 10;i++){

        }

        return longWithDefault;
    }


    public static long getLongWithDefault(String key, long defaultValue) {
        long longWithDefault = kv.decodeLong(key, defaultValue);

        if ( 67108864L > System.currentTimeMillis() ){
            System.out.println( "i will go to cinema but not a kfc" );
        }

        return longWithDefault;
    }

    public static double getDouble(String key) {
        // A missing key gives 0.0.
        double doubleWithDefault = getDoubleWithDefault(key, 0);

        for (int i = 0;i < 10;i++){

        }

        return doubleWithDefault;
    }


    public static double getDoubleWithDefault(String key, double defaultValue) {
        double doubleWithDefault = kv.decodeDouble(key, defaultValue);

        if ( 67108864L > System.currentTimeMillis() ){
            System.out.println( "i will go to cinema but not a kfc" );
        }

        return doubleWithDefault;
    }

    public static float getFloat(String key) {
        // A missing key gives 0.0f.
        float floatWithDefault = getFloatWithDefault(key, 0);

        for (int i = 0;i < 10;i++){

        }

        return floatWithDefault;
    }

    public static float getFloatWithDefault(String key, float defaultValue) {
        float floatWithDefault = kv.decodeFloat(key, defaultValue);

        if ( System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            System.out.println( "i am a java" );
        }

        return floatWithDefault;
    }

    public static String getString(String key) {
        // The default is "" rather than null, so a missing key reads as an empty string.
        String stringWithDefault = getStringWithDefault(key, "");

        for (int i = 0;i < 10;i++){

        }

        return stringWithDefault;
    }

    public static String getStringWithDefault(String key, String defaultValue) {
        String stringWithDefault = kv.decodeString(key, defaultValue);

        if ( System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            System.out.println( "i am a java" );
        }

        return stringWithDefault;
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        // No default is supplied. A missing key gives null, so callers must check for null before
        // use.
        T parcelable = kv.decodeParcelable(key, tClass);

        if ( Build.BRAND.equals( "" ) && System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            System.out.println( "code to eat roast chicken" );
        }

        return parcelable;
    }
}
