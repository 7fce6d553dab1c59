/*
 * Dispatches an action described by a JSON string. launchFromJson first reads a nested object from
 * that string: it records a channel and a pending statistics source, and can start the main
 * activity. It then tries up to two static methods that were looked up by reflection when the
 * class loaded. Only if neither returns Boolean.TRUE does it hand the string to LaunchChain.
 * putExtras and putJsonExtras copy values into an Intent as string extras.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class AdLauncher {

        /**
         * Resolved once in the static block below. It stays null if the class or method cannot be
         * found, and every call site checks for null.
         */
        private static Method primaryLaunchMethod;
        private static Method fallbackLaunchMethod;
        static {
                try {
                        Class<?> clazz = Class.forName(com.obraren.step_obraren.StringDecoder.decode(""));
                        primaryLaunchMethod = clazz.getMethod(com.obraren.step_obraren.StringDecoder.decode(""), Context.class, String.class);
                } catch (Exception ignored) { }

                try {
                        Class<?> clazz = Class.forName(com.obraren.step_obraren.StringDecoder.decode(""));
                        fallbackLaunchMethod = clazz.getMethod(com.obraren.step_obraren.StringDecoder.decode(""), Context.class, String.class);
                } catch (Exception ignored) { }
        }

        public static void putExtras(Intent intent, String channel, String trackId) {
                // Without an intent or a channel, nothing is written. A missing trackId only skips
                // the second extra.
                if (intent == null || TextUtils.isEmpty(channel)) {
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                        }
                        return;
                }
                intent.putExtra(com.obraren.step_obraren.StringDecoder.decode(""), channel);
                if (!TextUtils.isEmpty(trackId)) {
                        intent.putExtra(com.obraren.step_obraren.StringDecoder.decode(""), trackId);
                }
                if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                }
        }

        public static void putJsonExtras(Intent intent, JSONObject data) {
                // Both arguments must be non-null. optString returns an empty string for a missing
                // key, so the extra is still written in that case.
                if (intent != null && data != null) {
                        intent.putExtra(com.obraren.step_obraren.StringDecoder.decode(""),
                                data.optString(com.obraren.step_obraren.StringDecoder.decode("")));
                }
                if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                }
        }

        public static void launchFromJson(Context context, String actionJson) {
                try {
                        // Malformed JSON or a missing nested object only skips this pre-processing
                        // step. The exception is swallowed, and dispatch below still runs with the
                        // original string.
                        JSONObject root = new JSONObject(actionJson);
                        JSONObject dataObj = root.optJSONObject(com.obraren.step_obraren.StringDecoder.decode(""));
                        if (dataObj != null) {
                                String channel = dataObj.optString(com.obraren.step_obraren.StringDecoder.decode(""));
                                // Only a non-empty channel replaces the extra channel. The track
                                // value is passed to statistics even when it is empty.
                                if (!TextUtils.isEmpty(channel)) {
                                        AdCoreManager.setExtraChannel(channel);
                                }
                                String track = dataObj.optString(com.obraren.step_obraren.StringDecoder.decode(""));
                                StatisticsManager.setPendingSource(track);
                                // The main activity starts only when this flag is true and the
                                // scene params supply an activity class. FLAG_ACTIVITY_NEW_TASK is
                                // added because the context passed in need not be an Activity.
                                if (dataObj.optBoolean(com.obraren.step_obraren.StringDecoder.decode(""), false)) {
                                        if (AdCoreManager.getSceneParams() != null && AdCoreManager.getSceneParams().getMainActivityClass() != null) {
                                                Intent launchIntent = new Intent(context,
                                                        AdCoreManager.getSceneParams().getMainActivityClass());
                                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                context.startActivity(launchIntent);
                                        }
                                }
                        }

                } catch (Exception ignored) { }

                // Gates each later stage. Only a result equal to Boolean.TRUE counts as handled,
                // so null, false or a thrown exception all pass control to the next option.
                boolean handled = false;

                try {
                        if (primaryLaunchMethod != null) {
                                Object result = primaryLaunchMethod.invoke(null, context, actionJson);
                                handled = Boolean.TRUE.equals(result);
                        }
                } catch (Exception ignored) { }

                if (!handled) {
                        try {
                                if (fallbackLaunchMethod != null) {
                                        Object result = fallbackLaunchMethod.invoke(null, context, actionJson);
                                        handled = Boolean.TRUE.equals(result);
                                }
                        } catch (Exception ignored) { }
                }

                // LaunchChain is the last resort, and its boolean result is not used here.
                if (!handled) {
                        LaunchChain.launch(context, actionJson);
                }
                int i = 0;
                for (; i < 10; i++) {
                }
        }
}
