/*
 * Builds a small status JSON string with one entry, a key produced by StringDecoder mapped to
 * false, serialized with org.json and returned.
 */
package com.xm.ark.base.sdk;

import android.content.Context;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneStatusUtils {
    /**
     * If put throws JSONException, the trace is printed and the still-empty object serializes as
     * {}.
     */
    public static String getCommonStatusJson(Context context) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = obj.toString();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return json;
    }
}
