/*
 * Stand-in for the TongDun device-fingerprint SDK (FMAgent), which is not served.
 * It keeps the environment and options it is given. This device has no TongDun engine, so no
 * black box is made: the callback gets an empty one, at once.
 */
package cn.tongdun.android.shell;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FMAgent {

    public static final String ENV_PRODUCTION = "product";
    public static final String OPTION_INSTALLPACKAGES_ENABLE = "installPackagesEnable";
    public static final String OPTION_SENSOR_ENABLE = "sensorEnable";

    private static String environment;
    private static final Map<String, Boolean> OPTIONS = new HashMap<>();

    public interface FMCallback {
        void onEvent(String blackBox);
    }

    public static void initWithCallback(Context context, String env, Map<String, Boolean> options, FMCallback callback) {
        environment = env;
        if (options != null) {
            OPTIONS.putAll(options);
        }
        if (callback != null) {
            callback.onEvent("");
        }
    }
}
