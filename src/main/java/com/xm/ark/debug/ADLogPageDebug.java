/*
 * Debug page for switching log categories on and off, storing the selection in SPUtils preferences
 * as a set of LogConfigE names. getEnabledLogs reads that set, seeds three defaults on first use
 * and maps names back to enum constants. Each switch from createLogItem rewrites the stored set
 * when toggled and passes a fresh getEnabledLogs result to LogManagement.initEnableLog, so the
 * change applies at once. showLogDebugPage registers one switch per listed category with
 * DebugTools and shows the page; the constructor keeps nothing.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.DebugTools;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ADLogPageDebug {
    private static final String prefsName = StringDecoder.decode("");
    private static final String selectedLogsKey = StringDecoder.decode("");


    public ADLogPageDebug(Activity activity) {
    }

    public static LogConfigE[] getEnabledLogs() {
        // A null set means nothing has been stored yet; USER_TAG, AD_LOAD and AD_SOURCE are then
        // saved with commit set to true, so the defaults are written synchronously before use.
        Set<String> enableStr = SPUtils.getInstance(prefsName).getStringSet(selectedLogsKey, null);
        if (enableStr == null) {
            enableStr = new HashSet<>();
            enableStr.add(LogConfigE.USER_TAG.name());
            enableStr.add(LogConfigE.AD_LOAD.name());
            enableStr.add(LogConfigE.AD_SOURCE.name());
            SPUtils.getInstance(prefsName).put(selectedLogsKey, enableStr, true);
        }
        List<LogConfigE> list = new ArrayList<>();
        // A stored name with no matching constant makes valueOf throw and is skipped, so stale
        // entries stay in preferences but never reach the result; order follows set iteration, not
        // enum order.
        for (String it : enableStr) {
            LogConfigE tt = null;
            try {
                //noinspection ConstantConditions
                tt = LogConfigE.valueOf(it);
            } catch (IllegalArgumentException ignored) {
            }
            if (tt != null)
                list.add(tt);
        }
        LogConfigE[] enabledLogs = list.toArray(new LogConfigE[0]);
        for (int i = 0; i < 10; i++) {}
        return enabledLogs;
    }

    private DebugModelItem createLogItem(LogConfigE logConfigE) {
        DebugModelItem item = new DebugModelItemSwitchFac()
                .createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean defaultValue() {
                        // The switch's starting state comes from LogManagement's current state,
                        // not from the stored set, so the two can differ until initEnableLog runs.
                        boolean enabled = !LogManagement.getInstance().isDisEnable(logConfigE.getValue());
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return enabled;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isOpen) {
                        Set<String> enableStr = SPUtils.getInstance(StringDecoder.decode("")).getStringSet(StringDecoder.decode(""), null);
                        if (enableStr == null)
                            enableStr = new HashSet<>();
                        // The set from preferences is copied before editing because
                        // SharedPreferences forbids modifying the returned set in place; adding an
                        // existing name or removing an absent one leaves it unchanged.
                        enableStr = new HashSet<>(enableStr);

                        if (isOpen) {
                            enableStr.add(logConfigE.name());
                        } else {
                            enableStr.remove(logConfigE.name());
                        }
                        SPUtils.getInstance(StringDecoder.decode("")).put(StringDecoder.decode(""), enableStr, true);
                        // The enabled list is rebuilt from storage through getEnabledLogs, which
                        // reads prefsName and selectedLogsKey, rather than from the set just
                        // edited.
                        LogManagement.getInstance().initEnableLog(getEnabledLogs());
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public String showTitle() {
                        // The title puts the constant name on the first line and its description
                        // on the second.
                        String title = logConfigE.name() + "\n" + logConfigE.getDesc();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return title;
                    }

                    @Override
                    public boolean canClick() {
                        for (int i = 0; i < 10; i++) {}
                        // Every switch is always clickable.
                        return true;
                    }
                });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return item;
    }

    void showLogDebugPage() {
        // Switches appear in the order appended, fifteen in all; getEnabledLogs still accepts any
        // stored LogConfigE name, including ones without a switch here. Utils.getApp() supplies
        // the application context, so no activity is needed.
        DebugTools.with(Utils.getApp()).appendDebugModel(
                DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                        .appendItem(createLogItem(LogConfigE.USER_TAG))
                        .appendItem(createLogItem(LogConfigE.AD_LOAD))
                        .appendItem(createLogItem(LogConfigE.HIGH_ECPM))
                        .appendItem(createLogItem(LogConfigE.AD_SOURCE))
                        .appendItem(createLogItem(LogConfigE.NET_REQUEST))
                        .appendItem(createLogItem(LogConfigE.AD_STATIST_LOG))
                        .appendItem(createLogItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                        .appendItem(createLogItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                        .appendItem(createLogItem(LogConfigE.INNER_SENSORS_DATA))
                        .appendItem(createLogItem(LogConfigE.WIND_CONTROL))
                        .appendItem(createLogItem(LogConfigE.PUSH))
                        .appendItem(createLogItem(LogConfigE.BEHAVIOR))
                        .appendItem(createLogItem(LogConfigE.PLUGIN))
                        .appendItem(createLogItem(LogConfigE.AD_LOADER_INTERCEPT))
                        .appendItem(createLogItem(LogConfigE.AD_CACHE_NOTIFY))
        ).show();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
