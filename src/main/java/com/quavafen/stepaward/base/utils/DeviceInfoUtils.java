/*
 * Reads device facts used for layout and reporting: the status bar height, found through
 * reflection and cached for the process, whether a network is connected, a label for the network
 * type, and a numeric ROM type. getRomType checks a fixed sequence of property keys and returns 1,
 * 2, 3 or 5. On newer SDKs it reads system properties through reflection, and on older ones it
 * reads a properties file under the system root directory. setViewHeightToStatusBar applies the
 * cached status bar height to a view's layout params.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class DeviceInfoUtils {

    /**
     * Property keys probed by getRomType, where the order of checks decides the type when more
     * than one key is present. romKeyE is not a key: it is a substring matched against the value
     * of romKeyD.
     */
    private static final String romKeyA = StringDecoder.decode("");
    private static final String romKeyB = StringDecoder.decode("");
    private static final String romKeyC = StringDecoder.decode("");
    private static final String romKeyD = StringDecoder.decode("");
    private static final String romKeyE = StringDecoder.decode("");
    private static final String romKeyF = StringDecoder.decode("");
    private static final String romKeyG = StringDecoder.decode("");
    private static final String romKeyH = StringDecoder.decode("");
    private static final String romKeyI = StringDecoder.decode("");
    private static final String romKeyJ = StringDecoder.decode("");
    private static final String romKeyK = StringDecoder.decode("");
    private static final String romKeyL = StringDecoder.decode("");

    private static String romNameCache = "";
    /**
     * 状态栏高度
     */
    private static int cachedStatusBarHeight = -1;

    /**
     * A value of -1 means the height has not been read yet. Once a lookup succeeds the cached
     * value is returned directly, while a failed lookup returns -1 and is tried again on the next
     * call.
     */
    public static int getStatusBarHeight(Context context) {
        int result = cachedStatusBarHeight;
        if (result != -1) {
            return result;
        }
        try {
            // Creates an instance of a class loaded by name, reads a public field from it as an
            // integer resource id, and resolves that id as a dimension in pixels.
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(""));
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
            // The cache is written only after getDimensionPixelSize succeeds, so an exception
            // anywhere above leaves it at -1.
            cachedStatusBarHeight = result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns false when the context is null, when there is no connectivity service or when there
     * is no active network. A NoSuchFieldError is caught and also leaves the result false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            try {
                Context context1 = context.getApplicationContext();
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context1.
                        getSystemService(StringDecoder.decode(""));
                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null) {
                        isConnected = mNetworkInfo.isConnected();
                    }
                }


            } catch (NoSuchFieldError error) {
                error.printStackTrace();
            }
        }
        return isConnected;
    }

    /**
     * Returns an empty string when there is no active network or when any exception is caught, for
     * example from a null context. Otherwise it returns one of five labels: Wi-Fi, three groups of
     * mobile subtypes, or any other connection type.
     */
    public static String getNetworkType(Context context) {
        String netType = "";
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(StringDecoder.decode(""));
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return "";
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode("");
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = info.getSubtype();
                // GPRS, EDGE, CDMA, 1xRTT and iDEN share one label, and UMTS, EVDO revisions 0 and
                // A and the HSPA family share a second. Every other mobile subtype, LTE included,
                // gets the default label.
                switch (nSubType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        netType = StringDecoder.decode("");
                        break;
                    default:
                        netType = StringDecoder.decode("");
                }
            } else {
                netType = StringDecoder.decode("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * 通过反射读取系统属性，失败时返回默认值
     */
    private static String readSystemProperty(String key, String defaultValue) {
        // The reflected getter is static, so passing the Class object as the receiver has no
        // effect. Any failure, such as a missing class or method, falls through to return
        // defaultValue.
        try {
            Class<?> clz = Class.forName(StringDecoder.decode(""));
            Method get = clz.getMethod(StringDecoder.decode(""), String.class, String.class);
            String value = (String) get.invoke(clz, key, defaultValue);
            return value;
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * 判断手机的rom类型
     */
    public static int getRomType() {
        // SDKs above N_MR1 (API 25) probe live system properties, while older ones parse the
        // properties file.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // Keys I, J and K are checked first and give 3, then A, B and C give 2, then D to H
            // give 5, and 1 is returned when none match. The older branch checks the groups in a
            // different order (A–C, D–H, then I–K), so a device with keys from two groups can get
            // a different type on each path.
            if (!TextUtils.isEmpty(readSystemProperty(romKeyI, "")) || !TextUtils.isEmpty(readSystemProperty(romKeyJ, ""))
                    || !TextUtils.isEmpty(readSystemProperty(romKeyK, ""))) {
                return 3;
            } else if (!TextUtils.isEmpty(readSystemProperty(romKeyA, "")) || !TextUtils.isEmpty(readSystemProperty(romKeyB, ""))
                    || !TextUtils.isEmpty(readSystemProperty(romKeyC, ""))) {
                return 2;
            } else if (!TextUtils.isEmpty(readSystemProperty(romKeyD, "")) && readSystemProperty(romKeyD, "").contains(romKeyE)
                    || !TextUtils.isEmpty(readSystemProperty(romKeyF, "")) || !TextUtils.isEmpty(readSystemProperty(romKeyG, ""))
                    || !TextUtils.isEmpty(readSystemProperty(romKeyH, ""))) {
                return 5;
            }
            return 1;
        } else {
            // nRet stays 1 when the file is missing or cannot be parsed, because the exception is
            // caught below.
            int nRet = 1;
            FileInputStream stream = null;
            Properties prop = null;
            try {
                File file = new File(Environment.getRootDirectory(), StringDecoder.decode(""));
                stream = new FileInputStream(file);
                prop = new Properties();
                prop.load(stream);
                // getProperty returns null only for an absent key, so a key present with an empty
                // value counts as a match here, unlike the newer branch, which requires a
                // non-empty value.
                String temp = prop.getProperty(romKeyA);
                if (temp != null) {
                    nRet = 2;
                } else {
                    temp = prop.getProperty(romKeyB);
                    if (temp != null) {
                        nRet = 2;
                    } else {
                        temp = prop.getProperty(romKeyC);
                        if (temp != null) {
                            nRet = 2;
                        } else {
                            temp = prop.getProperty(romKeyD);
                            if (temp != null && temp.contains(romKeyE)) {
                                nRet = 5;
                            } else {
                                temp = prop.getProperty(romKeyF);
                                if (temp != null) {
                                    nRet = 5;
                                } else {
                                    temp = prop.getProperty(romKeyG);
                                    if (temp != null) {
                                        nRet = 5;
                                    } else {
                                        temp = prop.getProperty(romKeyH);
                                        if (temp != null) {
                                            nRet = 5;
                                        } else {
                                            temp = prop.getProperty(romKeyI);
                                            if (temp != null) {
                                                nRet = 3;
                                            } else {
                                                temp = prop.getProperty(romKeyJ);
                                                if (temp != null) {
                                                    nRet = 3;
                                                } else {
                                                    temp = prop.getProperty(romKeyK);
                                                    if (temp != null) {
                                                        nRet = 3;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed and the properties cleared whether or not loading failed.
                // An IOException from close is only logged and does not change nRet.
                try {
                    if (stream != null) {
                        stream.close();
                    }

                    if (prop != null) {
                        prop.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return nRet;
        }
    }

    /**
     * Does nothing below KITKAT or when the view has no layout params yet. Otherwise the height
     * comes from getStatusBarHeight, including its cached value.
     */
    public static void setViewHeightToStatusBar(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context);
            if (lp != null) {
                lp.height = statusBarHeight;
                view.setLayoutParams(lp);
            }
        }
    }

}
