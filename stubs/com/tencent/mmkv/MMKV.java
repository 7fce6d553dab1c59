/*
 * Every opened store is a new wrapper over the SharedPreferences file named "mmkv." plus the store
 * id, so two wrappers for one id in a process share the same data.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.Map;

/**
 * Stand-in for Tencent MMKV (its native library does not load on a JVM host): a working key-value
 * store over SharedPreferences, one preferences file a store id. Like MMKV it keeps no type per
 * key: every value is written as text and read back as the type asked for (a value that does not
 * read as that type gives the default). Parcelables are kept as Base64 of their marshalled bytes.
 * Only the members that the app calls are here.
 */
public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String DEFAULT_ID = "mmkv.default";

    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Sets the store up; must be called before any store is opened. Returns the root folder. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /**
     * This stub ignores the level, unlike MMKV, which passes it to its native logger.
     */
    public static void setLogLevel(MMKVLogLevel level) {
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE, null);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID, mode, null);
    }

    /**
     * This stub ignores mode and cryptKey, unlike MMKV, where MULTI_PROCESS_MODE shares a store
     * across processes and a key encrypts it; here every store is private and plain.
     */
    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv." + mmapID, Context.MODE_PRIVATE));
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID(DEFAULT_ID, mode, cryptKey);
    }

    // ---- write ----

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, float value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, double value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
            return true;
        }
        return put(key, value);
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
            return true;
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    public MMKV putLong(String key, long value) {
        encode(key, value);
        return this;
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    // ---- read ----

    public boolean decodeBool(String key, boolean defaultValue) {
        String raw = prefs.getString(key, null);
        if (raw == null) {
            return defaultValue;
        }
        if ("true".equals(raw) || "false".equals(raw)) {
            return Boolean.parseBoolean(raw);
        }
        Double number = parseNumber(raw);
        return number != null ? number != 0 : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Double number = parseNumber(prefs.getString(key, null));
        return number != null ? number.intValue() : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        String raw = prefs.getString(key, null);
        if (raw != null) {
            try {
                return Long.parseLong(raw);
            } catch (NumberFormatException ignored) {
                // not an integer: read it as a number below
            }
        }
        Double number = parseNumber(raw);
        return number != null ? number.longValue() : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Double number = parseNumber(prefs.getString(key, null));
        return number != null ? number.floatValue() : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        Double number = parseNumber(prefs.getString(key, null));
        return number != null ? number : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String raw = prefs.getString(key, null);
        if (raw == null || tClass == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(raw, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) tClass.getField("CREATOR").get(null);
            return tClass.cast(creator.createFromParcel(parcel));
        } catch (Exception e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return decodeLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /** Copies every entry of the given preferences into this store; returns how many were copied. */
    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            if (entry.getValue() != null) {
                editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        editor.apply();
        return all.size();
    }

    /**
     * This stub always returns true and saves with apply(), which writes to disk in the
     * background, unlike MMKV's encode, whose result reports whether the write succeeded.
     */
    private boolean put(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    private static Double parseNumber(String raw) {
        if (raw == null) {
            return null;
        }
        if ("true".equals(raw)) {
            return 1d;
        }
        if ("false".equals(raw)) {
            return 0d;
        }
        try {
            return Double.parseDouble(raw);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
