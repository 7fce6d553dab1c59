/*
 * Collects device and app facts for callers: active network type, app version and install time,
 * Android ID, IMEI, IMSI, MAC address, screen size, last known location, locale strings and
 * several system settings flags. Many getters keep their first usable result in static fields, so
 * later calls skip the system lookup. The Android ID and IMEI paths consult IModuleSceneAdService
 * from ModuleService for a debug override, a disable switch and a pre-init flag. getMac picks one
 * of three private strategies by API level, getLocation relies on isLocationServiceOpen, isTablet
 * on isPad and isOpenHwShare on isHwPhone. getUserAgentHttp and getUserAgentWeb return null until
 * initUserAgent has run and its worker task has finished.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * 设备信息工具类(网络、版本、设备标识、屏幕、定位等), 结果尽量缓存在静态字段中.
 */
public class Machine {


    //在KitKat(API_19)之后支持
    public static final boolean IS_SDK_ABOVE_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;


    /**
     * Cached IMEI; null means not yet resolved and triggers a lookup, while an empty string is a
     * stored result that is returned as is.
     */
    private static String sImei = null;
    /**
     * Cached MAC address; written only when a strategy returns non-null, so a null result is
     * looked up again next call.
     */
    private static String sMac = null;
    /**
     * Shared by getAndroidId and getDeviceAndroidId; getDeviceAndroidId stores whatever Settings
     * returns, while getAndroidId stores only non-empty values.
     */
    private static String sAndroidId;
    /**
     * Cached position as index 0 longitude and index 1 latitude; set only when a fix is found and
     * never refreshed afterwards.
     */
    private static double[] sLocation;
    /**
     * Cached first install time in milliseconds; 0 means unknown, so a failed lookup is retried on
     * the next call.
     */
    private static long sfirstInstallTime;
    /**
     * Filled by the worker task in initUserAgent from a system property; stays null until that
     * task completes.
     */
    private static String sUserAgentHttp;
    /**
     * Filled by the worker task in initUserAgent from WebSettings; stays null until that task
     * completes.
     */
    private static String sUserAgentWeb;
    /**
     * Set once the user agent task has been scheduled, not when it finishes, so initUserAgent
     * schedules at most once per process.
     */
    private static boolean sHasGetUA;
    /**
     * Marks that sIsTablet already holds the computed answer.
     */
    private static boolean sCheckTablet;
    private static boolean sIsTablet;

    //获取当前网络类型
    public static String buildNetworkState(Context context) {
        // Starts empty and stays empty when there is no active network or any step throws, since
        // the catch below swallows the exception.
        String netType = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(""));
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A null active network means the device is offline; the method returns an empty
            // string in that case.
            if (info == null) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return "";
            }
            int nType = info.getType();
            // The connection type picks a label: Wi-Fi gets its own, mobile is refined by subtype,
            // and every other type falls to the final else.
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode("");
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are grouped: GPRS and EDGE share one label, the UMTS through
                // TD-SCDMA family shares another, LTE has its own, and any subtype not listed,
                // including newer ones, falls to the default.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringDecoder.decode("");
                        break;
                    default:
                        netType = StringDecoder.decode("");
                        break;
                }
            } else {
                netType = StringDecoder.decode("");
            }

        } catch (Exception ignored) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return netType;
    }


    public static String buildVersion(Context context) {

        // Returns an empty string if the package lookup fails; the manifest's versionName may
        // itself be null, and that null is passed through.
        String mVersionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo pkgInfo = manager.getPackageInfo(context.getPackageName(), 0);
            mVersionName = pkgInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mVersionName;
    }

    public static int buildVersionCode(Context context) {

        // Returns 0 when the package lookup fails, which callers cannot tell apart from a real
        // version code of 0.
        int mVersionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo pkgInfo = manager.getPackageInfo(context.getPackageName(), 0);
            mVersionCode = pkgInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return mVersionCode;
    }

    /**
     * 获取 AndroidID (重要)
     */
    public static String getAndroidId(Context context) {

        //debug可配置项
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // In debug mode a value from AndroidIdUtils keyed by the product id wins even over the
        // cache, and it is never stored in sAndroidId.
        if (service != null && service.isDebug()) {
            String androidId = AndroidIdUtils.getAndroidId(context, service.getPrdId());
            if (!TextUtils.isEmpty(androidId)) {
                if (Build.BRAND.equals("")) {
                    if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                return androidId;
            }
        }

        // A cached id is returned before the disable switch is checked, so an id cached earlier is
        // still returned after the switch turns on.
        if (sAndroidId != null) { for(int i=0;i<10;i++);return sAndroidId; }


        // With Android ID collection disabled the method returns an empty string and caches
        // nothing.
        if (service != null && service.isDisableAndroidId()) {
            if (Math.floorDiv(12, 10)<0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }
        // getDeviceAndroidId may itself write sAndroidId; this method then writes it again only
        // for a non-empty value.
        String andoridIdCache = getDeviceAndroidId(context);
        if (!TextUtils.isEmpty(andoridIdCache)) {
            sAndroidId = andoridIdCache;
        }

        if (Math.floorDiv(12, 10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        return andoridIdCache;
    }

    /**
     * 获取SIM卡运营商
     *
     * @param context 上下文
     * @return SIM卡运营商
     */
    public static String getCnUser(Context context) {
        // This decoded default is returned when the context is null or the telephony lookup
        // throws.
        String countryIso = StringDecoder.decode("");
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                // getSimOperator yields the SIM's MCC plus MNC code, so the result is an operator
                // code despite the variable name, and it may be empty without a SIM.
                String operator = tm.getSimOperator();
                countryIso = operator;
            } catch (Throwable e) {
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return countryIso;
    }

    public static String getDeviceAndroidId(Context context) {
        // A cached id short-circuits both the disable switch and the settings lookup.
        if (sAndroidId != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return sAndroidId;
        }
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);

        // With Android ID collection disabled an empty string is returned and nothing is cached.
        if (service != null && service.isDisableAndroidId()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return "";
        }
        if (context != null) {
            // Reads the secure setting under a decoded key; a null result leaves the cache unset,
            // so the next call reads it again.
            String android_id = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(""));
            sAndroidId = android_id;
            return android_id;
        }
        // Without a context there is nothing to query, so null is returned.
        for(int i=0;i<10;i++);return null;
    }

    public static String getDisplay(Context context) {
        // Screen metrics are read fresh on every call; the default display's pixel width and
        // height are used as reported.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // The result is the width, a decoded separator and the height, in that order, for example
        // 1080 then the separator then 2340.
        String result = width + StringDecoder.decode("") + height;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);

        int height = dm.heightPixels;
        // Returns the current pixel height, which changes with orientation because nothing is
        // cached.
        for(int i=0;i<10;i++);return height;
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Returns the current pixel width, which changes with orientation because nothing is
        // cached.
        int width = dm.widthPixels;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return width;
    }

    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        String local;

        // Any non-null cached value, empty or not, ends the method here.
        if (sImei != null) {
            if (!TextUtils.isEmpty(sImei)) {
                String A = StringDecoder.decode("");
                String B = StringDecoder.decode("") + sImei;
            }
            local = sImei;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return local;
        }

        IModuleSceneAdService instance = ModuleService.getService(IModuleSceneAdService.class);

        local = null;
        // From Android 10 the device IMEI is not readable by ordinary apps, so an empty string is
        // used and, once cached below, no further lookups happen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            String A = StringDecoder.decode("");
            String B = StringDecoder.decode("");

            local = "";
        } else if (instance.isOnlyPreInit() ||
                ContextCompat.checkSelfPermission(context, StringDecoder
                        .decode("")) !=
                        PackageManager
                                .PERMISSION_GRANTED) {


            String A = StringDecoder.decode("");
            String B = StringDecoder.decode("");

        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));

            // getImei exists from Android 8; older releases use getDeviceId instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                local = tm.getImei();
            } else {
                local = tm.getDeviceId();
            }

            if (local == null) {
                sImei = "";

                String A = StringDecoder.decode("");
                String B = StringDecoder.decode("");

            } else {

                String A = StringDecoder.decode("");
                String B = StringDecoder.decode("") + local;

            }
        }

        // Stores the outcome of whichever branch ran: empty on Android 10 and later, null after a
        // denied check, otherwise the telephony value.
        sImei = local;

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return local;
    }

    public static String getIMSI(Context context) {
        // The subscriber id is read only below Android 10 with the permission granted; the result
        // is not cached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            String imsi = tm.getSubscriberId();
            for(int i=0;i<10;i++);return imsi;
        }
        String A = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returned when the version or permission check fails.
        return A;
    }

    public static long getInstallTime(Context context) {
        long install = 0;
        // Only a positive cached time counts as known; 0 falls through to a fresh lookup.
        if (sfirstInstallTime > 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return sfirstInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // firstInstallTime is the epoch time in milliseconds when the package was first
            // installed.
            install = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stores 0 on failure, which keeps the next call retrying.
        sfirstInstallTime = install;
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return install;
    }

    @SuppressLint("MissingPermission")
    public static double[] getLocation(Context context) {
        double[] location = new double[2];
        double[] result1 = sLocation;
        // A cached fix is returned without rechecking permissions or provider state.
        if (result1 != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result1;
        }

        // 判断是否具有权限
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(context,
                StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        //获取定位服务
        if (!isLocationServiceOpen(context)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        Location l = null;

        //获取地理位置管理器
        LocationManager mLocationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        //获取所有可用的位置提供器
        List<String> providers = mLocationManager.getProviders(true);

        for (String provider : providers) {
            @SuppressLint("MissingPermission") Location location1 = mLocationManager.getLastKnownLocation(provider);
            if (location1 == null) {
                continue;
            }
            // A smaller accuracy value is a tighter radius, so a fix reported at 20 m replaces one
            // at 150 m; providers with no last fix are skipped.
            if (l == null || location1.getAccuracy() < l.getAccuracy()) {
                // 取精度最高的位置
                l = location1;
            }
        }

        // Longitude is stored at index 0 and latitude at index 1, and the array is cached for all
        // later calls.
        if (l != null) {
            location[0] = l.getLongitude();
            location[1] = l.getLatitude();
            sLocation = location;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return location;
        }
        if (Math.floorDiv(12, 10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    /**
     * 获取mac地址(重要)
     */
    public static String getMac(Context context) {
        if (sMac != null) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return sMac;
        }
        String str;
        // Below Android 6 the Wi-Fi connection info is used, on Android 6.x a command's output,
        // and from Android 7 the network interfaces.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            str = getMacDefault(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            str = getMacAddress();
        } else {
            str = getMacFromHardware();
        }

        // An empty string, which getMacFromHardware returns on failure, is non-null and is cached
        // as the final answer.
        if (str != null) {
            sMac = str;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    /**
     * android6.0 获取mac方法: 读取命令输出的第一行
     */
    private static String getMacAddress() {
        String str = "";
        String macSerial = null;
        try {
            // Runs a decoded command line and reads its standard output; only the first line is
            // kept.
            Process pp = Runtime.getRuntime().exec(
                    StringDecoder.decode(""));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // The loop ends on the first non-null line or at end of output, so the result is null
            // when the command prints nothing or an IOException occurs.
            while (null != str) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (System.currentTimeMillis()>=Build.VERSION.SDK_INT) {
            return macSerial;
        }
        System.out.println("i am a java");
        return macSerial;
    }

    private static String getMacDefault(Context context) {
        // A null context yields an empty string, while a missing connection info below yields
        // null, so getMac caches the first and retries the second.
        if (context == null) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return "";
        }
        // The application context is used so the Wi-Fi service is not tied to a shorter-lived
        // context.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            if (Math.floorDiv(12, 10)<0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        String mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Upper-casing with Locale.ENGLISH keeps the hex letters independent of the device
            // locale's case rules.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        if (Math.floorDiv(12, 10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        return mac;
    }

    /**
     * 兼容7.0方法2
     */
    private static String getMacFromHardware() {
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            NetworkInterface nif;
            do {
                // nextElement throws NoSuchElementException once the enumeration is exhausted,
                // which the outer catch turns into an empty string, so the null check only covers
                // a null element.
                nif = all.nextElement();
                if (nif == null) {
                    if (Math.floorDiv(12, 10)<0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return "";
                }
            } while (!nif.getName().equalsIgnoreCase(StringDecoder.decode("")));

            // An interface without a hardware address, such as one the process cannot read, yields
            // an empty string.
            byte[] macBytes = nif.getHardwareAddress();
            if (macBytes == null) {
                for(int i=0;i<10;i++);
                return "";
            }

            StringBuilder res1 = new StringBuilder();
            for (byte b : macBytes) {
                // Each address byte is formatted with a decoded pattern and appended in order.
                res1.append(String.format(StringDecoder.decode(""), b));
            }

            if (!TextUtils.isEmpty(res1)) {
                // Drops the last character of the joined text; the guard keeps an empty builder
                // from throwing.
                res1.deleteCharAt(res1.length() - 1);
            }
            if (Math.floorDiv(12, 10)<0) {
                System.out.println("no, I am going to eat launch");
            }
            return res1.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        return "";
    }

    /**
     * 获取当前运行设备的CPU个数
     */
    public static int getNumberOfCPUCores() {
        // Counts processors currently available to the VM, read fresh on each call, which can be
        // fewer than the physical cores.
        int mNumberOfCores = Runtime.getRuntime().availableProcessors();
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return mNumberOfCores;
    }

    public static String getUserAgentHttp() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Null until the task scheduled by initUserAgent has finished.
        return sUserAgentHttp;
    }

    public static String getUserAgentWeb() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Null until the task scheduled by initUserAgent has finished, or if WebSettings threw
        // inside that task.
        return sUserAgentWeb;
    }

    public static void initUserAgent(final Context context) {
        // Once a task has been scheduled, later calls return at once even if the task failed.
        if (sHasGetUA) {
            return;
        }
        String str = sUserAgentWeb;
        // Schedules work only while both user agents are still unset.
        if (str == null && sUserAgentHttp == null) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Both values are read on the global worker thread; a failure is only
                        // printed, leaving the fields null.
                        sUserAgentHttp = System.getProperty(StringDecoder.decode(""));
                        sUserAgentWeb = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    for(int i=0;i<10;i++);
                }
            });
            // The flag is set right after scheduling, so callers reading the getters immediately
            // can still see null.
            sHasGetUA = true;
        }
    }

    public static boolean isHwPhone() {
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer is replaced with a decoded default; otherwise surrounding spaces are
        // trimmed before comparing.
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }
        // Matches the manufacturer against two decoded names, ignoring case.
        boolean isHW = StringDecoder.decode("").equalsIgnoreCase(manufacturer) || StringDecoder.decode("").equalsIgnoreCase(manufacturer);

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return isHW;
    }


    private static boolean isLocationServiceOpen(Context context) {
        LocationManager locationManager = (LocationManager)
                context.getSystemService(StringDecoder.decode(""));
        // 任一定位提供器开启即可
        boolean isFirstProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean isSecondProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean b = (isFirstProviderEnabled || isSecondProviderEnabled);
        for(int i=0;i<10;i++);
        return b;
    }

    public static boolean isNetworkOK(Context context) {
        // False covers a null context, a missing service, no active network, a network that is not
        // connected, and any exception.
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(""));
                if (cm != null) {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        result = true;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public static boolean isOpenDevelopmentSettings(Context context) {
        // Reads a secure integer setting under a decoded key with default 0; any non-zero value
        // counts as enabled.
        boolean inputPatten = Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(""), 0) != 0;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return inputPatten;
    }

    public static boolean isOpenHwShare(Context context) {
        // Devices whose manufacturer does not match return false without touching settings.
        if (!isHwPhone()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        try {
            // getInt without a default throws SettingNotFoundException when the setting is absent,
            // which leads to false below.
            int shareEnable = Settings.Global.getInt(context.getContentResolver(),
                    StringDecoder.decode(""));
            // Only the exact value 1 counts as enabled.
            boolean result = shareEnable == 1;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * 是否打开usb调试开关
     */
    public static boolean isOpenUsbDebug(Context context) {
        // Reads a secure integer setting under a decoded key with default 0; any non-zero value
        // counts as on.
        boolean a = Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(""), 0) != 0;
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return a;
    }

    private static boolean isPad(Context context) {
        // Masks the screen size bits and compares them with LARGE, so large and xlarge screens
        // count; xlarge (4) is at least large (3), while normal (2) is not.
        boolean a = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (Math.floorDiv(12, 10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        return a;
    }

    /**
     * 检查"使用情况访问权限"是否已经赋予该程序进行访问
     *
     * @param context 上下文
     * @return true is enable otherwise is false.
     */
    public static boolean isStatAccessPermissionSet(Context context) {
        // App-ops checks exist from KitKat; earlier releases fall to the final return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                appOpsManager.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid, applicationInfo.packageName);
                // Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give
                // false.
                int mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(
                        ""), applicationInfo.uid, applicationInfo.packageName);
                boolean a = (mode == AppOpsManager.MODE_ALLOWED);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return a;
            } catch (Exception e) {
                e.printStackTrace();
            }
            for(int i=0;i<10;i++);return false;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    public static boolean isTablet(Context context) {
        boolean result = false;
        // The answer is computed once per process and reused afterwards.
        if (sCheckTablet) {
            result = sIsTablet;
            if (Math.floorDiv(12, 10)<0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }
        // The flag is set before isPad runs, so the stored result is what later calls read.
        sCheckTablet = true;
        result = isPad(context);
        sIsTablet = result;
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return result;
    }

    public static boolean isWifiEnable(Context context) {
        boolean useEnent = false;

        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(""));
                if (cm != null) {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    // True only when the active network is connected and of Wi-Fi type; any
                    // exception leaves false.
                    boolean isWifi = (networkInfo != null && networkInfo.isConnected()
                            && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
                    useEnent = isWifi;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return useEnent;
    }

    public static String language(Context context) {
        Locale mLocale = Locale.getDefault();
        String custom = null;

        try {
            // The SIM country code, when present, is combined with the default locale's language
            // through a decoded format, both lowercased.
            String Lang = StringDecoder.decode("");
            TelephonyManager tel = (TelephonyManager) context.getSystemService(Lang);
            if (tel != null) {
                custom = tel.getSimCountryIso();
                if ((custom != null) && !custom.equals("")) {
                    String format = StringDecoder.decode("");
                    // For example, language en with SIM country US passes en and us to the format.
                    custom = String.format(format, mLocale.getLanguage().toLowerCase(),
                            custom.toLowerCase());
                }
            }
        } catch (Throwable ignored) {
        }

        // Without a SIM country the locale's own language and country are used, for example de and
        // at for a German Austrian locale.
        if ((custom == null) || custom.equals("")) {
            String format = StringDecoder.decode("");
            custom = String.format(format,
                    mLocale.getLanguage().toLowerCase(),
                    mLocale.getCountry().toLowerCase());
        }

        // Last fallback to a decoded default when custom is still null.
        if (custom == null) {
            custom = StringDecoder.decode("");
        }
        for(int i=0;i<10;i++);return custom;
    }


    public static String local(Context context) {
        String country = null;

        try {
            TelephonyManager locationManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (locationManager != null) {
                // getSimCountryIso returns an ISO country code and may be empty without a SIM,
                // which triggers the fallback below.
                country = locationManager.getSimCountryIso();
            }
        } catch (Throwable ignored) {
        }
        if ((country == null) || country.equals("")) {
            // Falls back to the locale country lowercased, for example DE becomes de; this can
            // still be empty when the locale has no country.
            country = Locale.getDefault().getCountry().toLowerCase();
        }
        if (Math.floorDiv(12, 10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        return country;
    }

    public static boolean singularUserA() {
        // Calls userA with singular set to true, so odd final characters give true.
        boolean result = userA(true);
        if (Math.floorDiv(12, 10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 根据devideId判断单双数用户
     *
     * @return true 该用户是A, false 该用户是B
     */
    public static boolean userA(boolean singular) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        Application application = service.getApplication();
        // The id comes from NetSeverUtils for the service's Application; without an Application an
        // empty id is used.
        String devideId = application == null ? "" : NetSeverUtils.getAndroidId(application);

        // An empty id gives false whatever singular is.
        if (TextUtils.isEmpty(devideId)) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return false;
        }
        char lastChar = devideId.charAt(devideId.length() - 1);
        // Parity uses the character code: '7' is 55 and 'a' is 97, both odd, so true; '0' is 48,
        // even, so false.
        boolean result = (lastChar % 2 == 1);
        // With singular false the parity is inverted, so users split into two complementary
        // groups.
        if (!singular) {
            result = !result;
        }
        String B = StringDecoder.decode("") + lastChar + StringDecoder.decode("");

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
