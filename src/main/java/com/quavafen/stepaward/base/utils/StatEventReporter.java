/*
 * Builds a two-level JSON payload and passes its string form to AdCoreManager.openLaunchPage. The
 * outer object holds a fixed type value and a nested data object, which carries an enabled flag,
 * an extra string, a URL and a flag that is always false. reportLaunch and reportSession pass
 * fixed paths to reportWithParams. reportFull lets the caller set the enabled flag and the extra
 * string. reportEvent adds a boolean field and builds its URL with buildUrl rather than
 * ApiParams.buildApiUrl.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.ApiParams;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.RootDetector;

import unnamed.ConfigCache;

public class StatEventReporter {
    /**
     * Keys shared by every report method, so changing one changes the shape of all payloads.
     */
    private static final String wrapperKey = StringDecoder.decode("");
    private static final String dataKey = StringDecoder.decode("");
    private static final String enabledKey = StringDecoder.decode("");
    private static final String extraKey = StringDecoder.decode("");
    private static final String paramKey = StringDecoder.decode("");
    private static final String flagKey = StringDecoder.decode("");
    private static final String typeValue = StringDecoder.decode("");
    private static final String unusedKey = StringDecoder.decode("");

    public static void reportLaunch(Context context) {
        reportWithParams(context, StringDecoder.decode(""));
    }

    public static void reportSession(Context context) {
        reportWithParams(context, StringDecoder.decode(""));
    }

    /**
     * The path is appended to the base URL chosen by buildUrl, and the boolean is stored under its
     * own key inside data.
     */
    public static void reportEvent(Context context, String path, boolean is) {
        try {
            JSONObject data = new JSONObject();
            data.put(enabledKey, true);
            data.put(extraKey, "");
            data.put(StringDecoder.decode(""), is);
            data.put(paramKey, buildUrl(path));
            data.put(flagKey, false);

            JSONObject joWrapper = new JSONObject();
            joWrapper.put(wrapperKey, typeValue);
            joWrapper.put(dataKey, data);
            AdCoreManager.openLaunchPage(context, joWrapper.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportWithParams(Context context, String url) {
        try {
            JSONObject data = new JSONObject();
            data.put(enabledKey, true);
            data.put(extraKey, "");
            data.put(paramKey, ApiParams.buildApiUrl(url));
            data.put(flagKey, false);

            JSONObject joWrapper = new JSONObject();
            joWrapper.put(wrapperKey, typeValue);
            joWrapper.put(dataKey, data);
            AdCoreManager.openLaunchPage(context, joWrapper.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isSuccess replaces the fixed true used by the other methods, and extra replaces their empty
     * string.
     */
    public static void reportFull(Context context, String url, boolean isSuccess, String extra) {
        try {
            JSONObject data = new JSONObject();
            data.put(enabledKey, isSuccess);
            data.put(extraKey, extra);
            data.put(paramKey, ApiParams.buildApiUrl(url));
            data.put(flagKey, false);

            JSONObject joWrapper = new JSONObject();
            joWrapper.put(wrapperKey, typeValue);
            joWrapper.put(dataKey, data);
            AdCoreManager.openLaunchPage(context, joWrapper.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * When RootDetector.isEnabled() is true, a non-empty ConfigCache prefix takes priority;
     * otherwise net mode 0 selects the test base URL and any other mode selects the normal base.
     * When it is false, the normal base is always used. No separator is inserted, so url must fit
     * how the base ends, for example a base ending in a slash followed by a path without one.
     */
    public static String buildUrl(String url) {
        if (RootDetector.isEnabled()) {
            String override = ConfigCache.getPrefix();
            // getPrefix must return a non-null value, since isEmpty is called on it directly.
            if (!override.isEmpty()) {
                return override + url;
            } else {
                return (ProviderRouter.getInstance().getWebService().getNetMode() == 0 ?
                        ProviderRouter.getInstance().getWebService().getTestBaseUrl() :
                        ProviderRouter.getInstance().getWebService().getBaseUrl()) + url;
            }
        } else {
            return ProviderRouter.getInstance().getWebService().getBaseUrl() + url;
        }
    }
}
