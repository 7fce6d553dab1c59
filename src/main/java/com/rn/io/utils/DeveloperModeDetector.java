package com.rn.io.utils;

import android.content.Context;

import com.xm.ark.base.utils.device.Machine;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import com.obraren.step_obraren.StringDecoder;

public class DeveloperModeDetector {
    private static boolean rooted;

    public static boolean isDetected(Context context) {
        if (rooted) {
            StatisticsReporter.reportElapsedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }
        StatisticsReporter.reportElapsedEvent(StringDecoder.decode(""), StringDecoder.decode("") + Machine.isOpenDevelopmentSettings(context) + StringDecoder.decode("") + Machine.isOpenUsbDebug(context));
        boolean isDebugMode = Machine.isOpenDevelopmentSettings(context) && Machine.isOpenUsbDebug(context);
        return isDebugMode;
    }

    public static void checkRootAccess() {
        try {
            Process exec = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader inputStreamReader = new InputStreamReader(exec.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String result = bufferedReader.readLine();
            if (StringDecoder.decode("").equals(result)) {
                rooted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
