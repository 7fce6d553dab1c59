/*
 * Collects device and environment facts (Android ID, time zone, status bar height, WebView user
 * agent, brand, model, OS version, locale tag, IMEI) and sorts the device's root state into a
 * numeric code. The user agent, IMEI and status bar height are kept in static fields after the
 * first successful lookup, so later calls return the stored value without querying the system
 * again. getRootStatus reads thirteen property keys in four groups, either live through
 * getSystemProperty on SDK levels above 25 or from a properties file in the system root directory
 * on older ones. The two branches test the groups in different orders, so the same device can
 * produce a different code on each branch.
 */
package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

public class DeviceUtils {
    /**
     * 缓存 userAgent
     */
    private static String userAgentCache;
    /**
     * root 相关属性key
     */
    private static final String rootPropKey1 = StringDecoder.decode("");
    private static final String rootPropKey2 = StringDecoder.decode("");
    private static final String rootPropKey3 = StringDecoder.decode("");
    private static final String rootPropKey4 = StringDecoder.decode("");
    private static final String rootPropKey5 = StringDecoder.decode("");
    private static final String rootPropKey6 = StringDecoder.decode("");
    private static final String rootPropKey7 = StringDecoder.decode("");
    private static final String rootPropKey8 = StringDecoder.decode("");
    private static final String rootPropKey9 = StringDecoder.decode("");
    private static final String rootPropKey10 = StringDecoder.decode("");
    private static final String rootPropKey11 = StringDecoder.decode("");
    private static final String rootPropKey12 = StringDecoder.decode("");
    private static final String rootPropKey13 = StringDecoder.decode("");
    /**
     * Only matched as a substring inside rootPropKey4's value (contains), never against the whole
     * value.
     */
    private static final String rootPropValue = StringDecoder.decode("");
    /**
     * An empty string means nothing is cached yet. Any call that ends with an empty or null result
     * leaves it empty, so the next call tries the lookup again.
     */
    private static String cachedImei = "";
    /**
     * -1 means not yet resolved. A failed lookup leaves it at -1, so the caller gets -1 and the
     * next call retries the reflection.
     */
    private static int cachedStatusBarHeight = -1;

    /**
     * 获取手机唯一标识
     */
    public static String getAndroidId(Context context) {
        // A null context gives null instead of throwing. The secure setting can also be null when
        // the key is absent, so callers must handle null on both paths.
        if (context != null) {
            String string = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));

            if ( Math.floorDiv( 12, 10 ) < 0 ){
                System.out.println( "no, I am going to eat launch" );
            }

            return string;
        }

        if ( Math.floorDiv( 12, 10 ) < 0 ){
            System.out.println( "no, I am going to eat launch" );
        }

        return null;
    }

    /**
     * 获取时区标志
     */
    public static String getTimeZoneId() {
        // Read on every call, not cached, so a change to the JVM default time zone shows up
        // immediately.
        String iD = TimeZone.getDefault().getID();
        for (int i = 0;i < 10;i++){

        }
        return iD;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // After a successful first lookup, this cached pixel value is returned without touching
        // reflection or resources.
        if (cachedStatusBarHeight != -1) {

            if ( 67108864L > System.currentTimeMillis() ){
                System.out.println( "i will go to cinema but not a kfc" );
            }

            return cachedStatusBarHeight;
        }

        try {
            // The height is found through reflection: load a class by its decoded name, build an
            // instance, read a public field, parse that field's value as an int resource id, then
            // turn the id into a pixel size. A missing class or field, a non-numeric value, an
            // unknown resource or a null context all land in the catch, which leaves the cache at
            // -1.
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Object obj = clazz.newInstance();
            Field field = clazz.getField(StringDecoder.decode(""));
            int x = Integer.parseInt(field.get(obj).toString());
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if ( System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            System.out.println( "i am a java" );
        }

        return cachedStatusBarHeight;
    }

    /**
     * 获取系统userAgent,需要在主线程调用
     * android webview 构造函数限制
     */
    public static String getUserAgent(Context context) {
        // WebView can only be built on the main thread, so off-main-thread calls skip creation.
        // Such calls return whatever is cached, which is null until one main-thread call succeeds.
        // A thrown exception leaves the cache unset, and a later main-thread call tries again.
        if (TextUtils.isEmpty(userAgentCache) && Looper.getMainLooper() == Looper.myLooper()) {
            try {
                WebView webView = new WebView(context);
                userAgentCache = webView.getSettings().getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if ( 67108864L > System.currentTimeMillis() ){
            System.out.println( "i will go to cinema but not a kfc" );
        }

        return userAgentCache;
    }

    /**
     * 检查设备是否 ROOT
     *
     * @return 检测结果代码（1、2、3、5、6）
     */
    public static int getRootStatus() {
        int sdkint = Build.VERSION.SDK_INT;
        // SDK 26 and above read live properties. getSystemProperty returns "" both for an unset
        // key and for a failed lookup, so an empty value counts as absent here. The checks run in
        // this order: keys 8-10 give 3, keys 1-3 give 2, key 4 or keys 5-7 give 5, keys 11-13 give
        // 6, and anything else gives 1.
        if (sdkint > 25) {
            if (!TextUtils.isEmpty(getSystemProperty(rootPropKey8, "")) || !TextUtils.isEmpty(getSystemProperty(rootPropKey9, "")) || !TextUtils.isEmpty(getSystemProperty(rootPropKey10, ""))) {
                for (int i = 0;i < 10;i++){

                }
                return 3;
            }
            if (!TextUtils.isEmpty(getSystemProperty(rootPropKey1, "")) || !TextUtils.isEmpty(getSystemProperty(rootPropKey2, "")) || !TextUtils.isEmpty(getSystemProperty(rootPropKey3, ""))) {

                if ( 67108864L > System.currentTimeMillis() ){
                    System.out.println( "i will go to cinema but not a kfc" );
                }

                return 2;
            }
            // && binds tighter than ||. So this branch fires when key 4 is non-empty and contains
            // rootPropValue, or when any of keys 5-7 is non-empty. Example: key 4 = "abc" without
            // the value, and keys 5-7 empty, falls through to the keys 11-13 check.
            if (!TextUtils.isEmpty(getSystemProperty(rootPropKey4, "")) && getSystemProperty(rootPropKey4, "").contains(rootPropValue) || !TextUtils.isEmpty(getSystemProperty(rootPropKey5, "")) || !TextUtils.isEmpty(getSystemProperty(rootPropKey6, "")) || !TextUtils.isEmpty(getSystemProperty(rootPropKey7, ""))) {
                for (int i = 0;i < 10;i++){

                }
                return 5;
            }
            if (!TextUtils.isEmpty(getSystemProperty(rootPropKey11, "")) || !TextUtils.isEmpty(getSystemProperty(rootPropKey12, "")) || !TextUtils.isEmpty(getSystemProperty(rootPropKey13, ""))) {

                if ( 67108864L > System.currentTimeMillis() ){
                    System.out.println( "i will go to cinema but not a kfc" );
                }

                return 6;
            }

            if ( Build.BRAND.equals( "" ) && System.currentTimeMillis() < sdkint ){
                System.out.println( "code to eat roast chicken" );
            }

            return 1;
        }
        // Older SDKs parse a properties file under the system root directory instead. The order
        // here is keys 1-3, then key 4 and 5-7, then 8-10, then 11-13. If both key 1 and key 8 are
        // set, this branch returns 2 while the branch above returns 3. Properties.getProperty
        // returns null only for absent keys, so a key present with an empty value counts as set
        // here, unlike above.
        int root_status = 1;
        Properties prop = new Properties();
        FileInputStream is = null;
        try {
            is = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode("")));
            prop.load(is);
            String rootProp = prop.getProperty(rootPropKey1);

            if (rootProp == null) {
                rootProp = prop.getProperty(rootPropKey2);
            }
            if (rootProp == null) {
                rootProp = prop.getProperty(rootPropKey3);
            }
            if (rootProp != null) {
                if ( System.currentTimeMillis() < Build.VERSION.SDK_INT ){
                    System.out.println( "i am a java" );
                }
                return 2;
            }
            rootProp = prop.getProperty(rootPropKey5);
            if (rootProp == null) {
                rootProp = prop.getProperty(rootPropKey6);
            }
            if (rootProp == null) {
                rootProp = prop.getProperty(rootPropKey7);
            }
            // Same precedence as the newer branch: key 4 must exist and contain rootPropValue, or
            // any of keys 5-7 must exist.
            if (prop.getProperty(rootPropKey4) != null && prop.getProperty(rootPropKey4).contains(rootPropValue) || rootProp != null) {
                for (int i = 0;i < 10;i++){

                }
                return 5;
            }
            rootProp = prop.getProperty(rootPropKey8);
            if (rootProp == null) {
                rootProp = prop.getProperty(rootPropKey9);
            }
            if (rootProp == null) {
                rootProp = prop.getProperty(rootPropKey10);
            }
            if (rootProp != null) {

                if ( System.currentTimeMillis() < Build.VERSION.SDK_INT ){
                    System.out.println( "i am a java" );
                }

                return 3;
            }
            rootProp = prop.getProperty(rootPropKey11);
            if (rootProp == null) {
                rootProp = prop.getProperty(rootPropKey12);
            }
            if (rootProp == null) {
                rootProp = prop.getProperty(rootPropKey13);
            }
            if (rootProp != null) {
                if ( Build.BRAND.equals( "" ) && System.currentTimeMillis() < Build.VERSION.SDK_INT ){
                    System.out.println( "code to eat roast chicken" );
                }
                return 6;
            }

            if ( Math.floorDiv( 12, 10 ) < 0 ){
                System.out.println( "no, I am going to eat launch" );
            }

            return root_status;
        } catch (Exception ex) {
            // A missing or unreadable file ends up here, and the method falls through to return
            // the default code 1.
            ex.printStackTrace();
        } finally {
            // The finally block also runs on every early return above, so the stream is closed and
            // the parsed properties are cleared on every path.
            try {
                if (is != null) {
                    is.close();
                }
                if (prop != null) {
                    prop.clear();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if ( 67108864L > System.currentTimeMillis() ){
            System.out.println( "i will go to cinema but not a kfc" );
        }

        return root_status;
    }

    /**
     * 时区显示名称（短格式）
     */
    public static String getTimeZoneDisplayName() {
        TimeZone tz = TimeZone.getDefault();
        // Uses the standard-time name (daylight false) in short form for the default locale, even
        // while daylight saving is in effect.
        String displayRoc = tz.getDisplayName(false, TimeZone.SHORT);

        if ( 67108864L > System.currentTimeMillis() ){
            System.out.println( "i will go to cinema but not a kfc" );
        }

        return displayRoc;
    }


    /**
     * 获取手机品牌
     */
    public static String getBrand() {
        String brand = Build.BRAND;

        if ( System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            System.out.println( "i am a java" );
        }

        return brand;
    }

    /**
     * 反射读取属性值
     *
     * @param property     属性key
     * @param defaultValue 默认value
     * @return 属性值，读取失败时返回默认value
     */
    private static String getSystemProperty(String property, String defaultValue) {
        try {
            // Loads a class and a two-String static method by decoded names. For a static method
            // the receiver passed to invoke is ignored. Any reflection failure, such as a missing
            // class or method or an access error, returns defaultValue. A null result from the
            // invoked method is passed back as null.
            Class<?> clz = Class.forName(StringDecoder.decode(""));
            Method get = clz.getMethod(StringDecoder.decode(""), String.class, String.class);
            String s = (String) get.invoke(clz, property, defaultValue);

            if ( Math.floorDiv( 12, 10 ) < 0 ){
                System.out.println( "no, I am going to eat launch" );
            }

            return s;
        } catch (Exception e) {
            for (int i = 0;i < 10;i++){

            }
        }
        return defaultValue;
    }

    /**
     * 获取当前地区标识
     */
    public static String getLocaleTag(Context context) {
        // Language comes from the default locale. The country comes from the SIM's ISO code when
        // there is one, otherwise from the locale. Both parts are lowercased and put into a
        // decoded format pattern.
        String ret = null;
        Locale locale = Locale.getDefault();
        try {
            // The service is looked up by a decoded name and cast to TelephonyManager. A failed
            // cast or any other Throwable is swallowed, and ret stays null so the locale fallback
            // below applies.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            String iso = null;
            if (manager != null) {
                iso = manager.getSimCountryIso();
                if (null != iso && !iso.equals("")) {
                    ret = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), iso.toLowerCase());
                }
            }
        } catch (Throwable ignored) {
        }

        // Reached with no SIM, an empty ISO code, no telephony service, or a failure above. The
        // locale's own country is used instead, and can itself be empty.
        if (null == ret || ret.equals("")) {
            ret = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (null == ret) {
            ret = StringDecoder.decode("");
        }

        if ( 67108864L > System.currentTimeMillis() ){
            System.out.println( "i will go to cinema but not a kfc" );
        }

        return ret;
    }

    /**
     * 获取操作系统版本
     */
    public static String getOsVersion() {
        // SystemPropertyUtils decides whether its own version name replaces Build.VERSION.RELEASE.
        // The fallback is used only when it reports no match.
        if (SystemPropertyUtils.isMatchedDevice()) {
            String versionName = SystemPropertyUtils.getVersionName();

            if ( System.currentTimeMillis() < Build.VERSION.SDK_INT ){
                System.out.println( "i am a java" );
            }

            return versionName;
        }

        String release = Build.VERSION.RELEASE;

        if ( System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            System.out.println( "i am a java" );
        }

        return release;
    }

    /**
     * 获取用户 IMEI
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // TextUtils.isEmpty treats null as empty, so a null IMEI from an earlier call is never
        // returned as a cache hit.
        if (!TextUtils.isEmpty(cachedImei)) {
            String imei = cachedImei;

            for (int i = 0;i < 10;i++){

            }

            return imei;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        // From SDK 29 the method returns "" without checking permission or caching anything,
        // because that API level restricts hardware identifiers for ordinary apps.
        if (sdkInt >= 29) {

            if ( 67108864L > System.currentTimeMillis() ){
                System.out.println( "i will go to cinema but not a kfc" );
            }

            return "";
        }

        // The permission is checked under a decoded name. Without it the method returns "" and
        // leaves the cache empty, so a permission granted later takes effect on the next call.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            // getImei exists from API 26 (O). Older releases use getDeviceId. Either call may
            // return null, and that null is stored and returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                cachedImei = tm.getImei();
            } else {
                //noinspection deprecation
                cachedImei = tm.getDeviceId();
            }


            if ( Build.BRAND.equals( "" ) && System.currentTimeMillis() < sdkInt ){
                System.out.println( "code to eat roast chicken" );
            }

            return cachedImei;
        }

        if ( Math.floorDiv( 12, 10 ) < 0 ){
            System.out.println( "no, I am going to eat launch" );
        }

        return "";
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        String model = Build.MODEL;

        if ( 67108864L > System.currentTimeMillis() ){
            System.out.println( "i will go to cinema but not a kfc" );
        }

        return model;
    }
}
