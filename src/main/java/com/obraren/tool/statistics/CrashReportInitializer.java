/*
 * Turns crash reporting on or off from a boolean in the default shared preferences, and follows
 * later changes to that value. start creates the instance, keeps it in a static field and
 * registers it as a preference listener. It then reads the flag, which counts as on when the key
 * is missing. When the flag is on, startCrashReporting configures the CrashHandler singleton with
 * a report URI, notification mode and a bundle of notification and dialog resource ids, registers
 * it, and sends pending reports. Switching the flag off restores the default handler.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashHandler;
import com.obraren.tool.statistics.internal.crashreport.CrashLogger;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

/**
 * 崩溃分析初始化器
 */
public class CrashReportInitializer implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Tag used for every debug log line this class writes.
     */
    public static final String LOG_TAG = StringDecoder.decode("");

    // 通知栏与对话框资源的键
    public static final String KEY_NOTIF_ICON = StringDecoder.decode("");
    public static final String KEY_TICKER_TEXT = StringDecoder.decode("");
    public static final String KEY_NOTIF_TITLE = StringDecoder.decode("");
    public static final String KEY_NOTIF_TEXT = StringDecoder.decode("");
    public static final String KEY_DIALOG_ICON = StringDecoder.decode("");
    public static final String KEY_DIALOG_TITLE = StringDecoder.decode("");
    public static final String KEY_DIALOG_TEXT = StringDecoder.decode("");

    public static final String KEY_REPORT_ACTION = StringDecoder.decode("");
    public static final String KEY_REPORT_TYPE = StringDecoder.decode("");
    public static final String KEY_REPORT_EXTRA = StringDecoder.decode("");

    /**
     * Key of the on/off flag; both reads default it to true when the key is absent.
     */
    private static final String PREF_KEY_ENABLED = StringDecoder.decode("");

    private Context appContext = null;
    SharedPreferences preferences = null;

    // 配置文件只弱引用监听器
    private static CrashReportInitializer initializer;

    /**
     * Must be called before any other method, because it is the only place appContext and
     * preferences are set.
     */
    public static void start(Context context) {
        initializer = new CrashReportInitializer();
        initializer.initPreferences(context);
    }

    private void initPreferences(Context context) {
        appContext = context;
        // 获取共享配置文件管理器
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // 注册配置文件监听器
        preferences.registerOnSharedPreferenceChangeListener(this);
        // 读取上次的启动配置
        boolean startEnable = false;
        try {
            // getBoolean throws if the key holds a non-boolean value. The catch then leaves
            // startEnable at false, so reporting stays off in that case even though a missing key
            // means on.
            startEnable = preferences.getBoolean(PREF_KEY_ENABLED, true);
        } catch (Exception e) {
        }
        if (startEnable) {
            //已开启，启动崩溃上报
            startCrashReporting();
        } else {
            //没有开启，输出日志
            CrashLogger.logDebug(LOG_TAG, StringDecoder.decode("") + appContext.getPackageName() + StringDecoder.decode(""));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    private void startCrashReporting() {
        // The URI, mode and extras are set before register, so the handler is fully configured
        // once installed. Pending reports are sent last.
        CrashLogger.logDebug(LOG_TAG, StringDecoder.decode("") + appContext.getPackageName() + StringDecoder.decode(""));
        //获取模块管理
        CrashHandler crashHandler = CrashHandler.getInstance();
        //注入上报路径
        crashHandler.setReportUri(getReportUri());
        crashHandler.setInteractionMode(getInteractionMode());
        crashHandler.setExtras(buildNotificationBundle());
        crashHandler.register(appContext.getApplicationContext());
        //发送错误日志
        crashHandler.sendPendingReports();
    }

    public Bundle buildNotificationBundle() {
        // Each key maps to a resource id: framework drawables for the two icons and this module's
        // strings for the ticker, titles and texts.
        Bundle extras = new Bundle();
        extras.putInt(KEY_NOTIF_ICON, android.R.drawable.stat_notify_error);
        extras.putInt(KEY_TICKER_TEXT, R.string.crash_notif_ticker_text);
        extras.putInt(KEY_NOTIF_TITLE, R.string.crash_notif_title);
        extras.putInt(KEY_NOTIF_TEXT, R.string.crash_notif_text);
        extras.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        extras.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        extras.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return extras;
    }

    public Uri getReportUri() {
        //拼接上报地址
       Uri uri = Uri.parse(StringDecoder.decode("") + getReportPath() + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return uri;
    }

    /**
     * 获取路径
     */
    public String getReportPath() {
        String str = StringDecoder.decode("");
        if (67108864>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    ReportingInteractionMode getInteractionMode() {
        // Always NOTIFICATION, which uses the notification entries placed in
        // buildNotificationBundle.
        ReportingInteractionMode reportingInteractionMode = ReportingInteractionMode.NOTIFICATION;
        if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return reportingInteractionMode;
    }

    /*
     * Called when any shared preference is changed. Only the enable key is
     * handled: it switches crash reporting on or off.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reads through the stored preferences field, not the sharedPreferences argument; both are
        // the default preferences registered in initPreferences.
        if (PREF_KEY_ENABLED.equals(key)) {
            Boolean bool = false;
            // 获取配置文件中该项的设置
            try {
                // As in initPreferences, a non-boolean stored value throws. The catch leaves bool
                // false, so the default handler is restored.
                bool = preferences.getBoolean(PREF_KEY_ENABLED, true);
            } catch (Exception e) {
            }
            if (bool) {
                // 如果设置为真，则重新初始化模块状态
                startCrashReporting();
            } else {
                // 如果设置为false，则停止模块状态
                CrashHandler.getInstance().restoreDefaultHandler();
            }
        }
        if (67108864>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
