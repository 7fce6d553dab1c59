/*
 * Supplies the hosts and request JSON for the network layer, reading everything it needs from the
 * IModuleSceneAdService (and, for the header, IUserService) that ModuleService returns on each
 * call. The host getters map the service's net mode to one of several strings from StringDecoder,
 * and getWebUrl and getUrl build addresses on top of them. getPheadJson collects device, app,
 * channel and user fields into a header object. getRequsetJson puts that header into a request
 * body and then wraps the body under one key through getParamJsonObject, and parseParamJsonObject
 * reads a nested object back out by key.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the class keeps no mutable state, so each result depends only on the
 * arguments, the services and the device at call time.
 */
public class NetSeverUtils {
    /**
     * 获取请求主机地址
     */
    public static String getBaseHost() {
        // getNetMode is read again for each comparison. Modes 0, 2 and 3 each pick their own
        // decoded host, and any other value, for example 1 or -1, falls through to the last
        // return.
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return host;
        }
        // Reached for every mode other than 0, 2 and 3.
        String host = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    /**
     * 获取请求主机地址
     */
    public static String getHost2() {
        // Uses the same four-way mode choice as getBaseHost but with its own decoded strings, so
        // the two methods can point at different hosts under the same mode.
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    /**
     * 获取请求主机地址
     */
    public static String getHost3() {
        // Same mode mapping as getBaseHost. Each of modes 0, 2, 3 and the fallback returns its own
        // decoded string.
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return host;
        }
        String host = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return host;
    }

    /**
     * Picks the host by the same four-way net-mode choice as getBaseHost. Mode 0 returns the first
     * decoded string and mode 5 returns the last.
     */
    public static String getJPush() {
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return host;
    }

    /**
     * 获取请求主机地址
     */
    public static String getHuSanHost() {
        // Only mode 0 is singled out here. Modes 2 and 3 get the same fallback host as every other
        // mode, unlike the four-way getters.
        if (getService().getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return host;
    }

    /**
     * Four-way net-mode choice like getBaseHost, returning hosts distinct from the other getters.
     */
    public static String getHostCommerceNew() {
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    /**
     * Four-way net-mode choice like getBaseHost; modes 0, 2 and 3 and the fallback each select
     * their own decoded host.
     */
    public static String getHostSdkYingzhong() {
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    @Deprecated
    static final int HANDLE = 0;
    static final int SHANDLE = 0;

    /**
     * 获取web链接
     */
    public static String getWebHost() {
        // Base for getWebUrl. Modes 0, 2 and 3 and the fallback each select their own decoded
        // string.
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return host;
    }


    /**
     * Four-way net-mode choice like getBaseHost; the fallback covers every mode not equal to 0, 2
     * or 3.
     */
    public static String getHostXmsensors() {

        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return host;

    }


    /**
     * The uri is appended directly with no separator added, so its leading form must fit whatever
     * getWebHost returns for the current mode. A null uri becomes the text "null" through string
     * concatenation.
     */
    public static String getWebUrl(String uri) {
        String url = getWebHost() + uri;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return url;
    }

    /**
     * 获取webUrl
     */
    public static String getUrl(String first, String sceneId, String pageId) {

        // The three parts are joined exactly as given, with nothing between them, before the
        // marker search below.
        StringBuilder baseUrl = new StringBuilder();
        baseUrl.append(first).append(sceneId).append(pageId);
        // Whether the joined text already contains the decoded marker decides which of the two
        // decoded pieces is appended next, so the result differs when first, sceneId or pageId
        // already carries that marker.
        int type = baseUrl.indexOf(StringDecoder.decode(""));
        if (type == -1) {
            baseUrl.append(StringDecoder.decode(""));
        } else {
            baseUrl.append(StringDecoder.decode(""));
        }
        // The final piece ends with the current epoch milliseconds. Two calls with equal arguments
        // therefore give URLs that differ only in that numeric suffix, unless they run in the same
        // millisecond.
        baseUrl.append(StringDecoder.decode("")).append(System
                .currentTimeMillis());
        String url = baseUrl.toString();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return url;
    }


    /**
     * Returns null for a null input. Under org.json's optJSONObject it also returns null when the
     * key is missing or maps to something that is not a JSONObject, so callers must check the
     * result.
     */
    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject jsonObject) {
        JSONObject paramJsonObject = null;
        if (jsonObject != null) {
            paramJsonObject = jsonObject.optJSONObject(StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return paramJsonObject;
    }

    /**
     * Wraps the given object under one decoded key in a new object: {a:1} becomes an object whose
     * single key maps to {a:1}. The input itself is not changed.
     */
    public static JSONObject getParamJsonObject(JSONObject jsonObject) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), jsonObject);
            // The reassignment happens only after put succeeds. If put throws, the method returns
            // the input unwrapped instead of an empty wrapper.
            jsonObject = object;
        } catch (Exception e) {
        }
        for (int i = 0; i < 10; i++) {
        }
        return jsonObject;
    }

    /**
     * Puts the array under a decoded key in a new object. If put throws, the empty wrapper is
     * still returned, unlike getParamJsonObject, which falls back to its input.
     */
    public static JSONObject getParamJsonArray(JSONArray body) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), body);
        } catch (Exception e) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return object;
    }

    /**
     * 获取公共头部
     */
    public static JSONObject getPheadJson(Context context) {
        // With a null context the header stays empty. Because each field is put in order inside
        // one outer try, an exception partway through returns only the fields already added.
        JSONObject pHead = new JSONObject();

        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        // iUserService is checked for null before use further down.
        IUserService iUserService = ModuleService.getService(IUserService.class);

        try {
            if (context != null) {

                String deviceId;
                // Device id order: when the Android ID is disabled, a decoded constant is used;
                // otherwise the MidInfo device id is taken, and Machine.getAndroidId only when
                // that is empty.
                if (iModuleSceneAdService.isDisableAndroidId()) {
                    deviceId = StringDecoder.decode("");
                } else {
                    deviceId = iModuleSceneAdService.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = Machine.getAndroidId(context);
                    }
                }
                // This inner try limits an encryption failure to these two fields. If EncodeUtils
                // throws after the AES value was put, the first field stays and the second is
                // missing.
                try {

                    // An empty device id gives empty strings under both keys rather than leaving
                    // the keys out.
                    String aesId = !TextUtils.isEmpty(deviceId) ? AESUtils
                            .encrypt(deviceId) :
                            "";
                    pHead.put(StringDecoder.decode(""), aesId);

                    String encryptId = !TextUtils.isEmpty(deviceId) ? EncodeUtils
                            .encryptString(deviceId) : "";
                    pHead.put(StringDecoder.decode(""), encryptId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Own try so a failure reading or encrypting the IMEI skips only this field and
                // the rest of the header is still built. An empty IMEI is sent as an empty string.
                try {
                    String imei = Machine.getIMEI(context);
                    String encryptimei =
                            !TextUtils.isEmpty(imei) ? AESUtils.encrypt(imei) : "";
                    pHead.put(StringDecoder.decode(""), encryptimei);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both key and value are fixed decoded strings, the same on every call.
                pHead.put(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                pHead.put(StringDecoder.decode(""), iModuleSceneAdService.getPrdId());
                pHead.put(StringDecoder.decode(""),
                        iModuleSceneAdService.getActivityChannel());
                pHead.put(StringDecoder.decode(""),
                        iModuleSceneAdService.getCurChannel());
                pHead.put(StringDecoder.decode(""),
                        iModuleSceneAdService.getSDKVersionName());
                pHead.put(StringDecoder.decode(""),
                        iModuleSceneAdService.getSDKVersionCode());
                // Both app version fields come from AppUtils using this context's own package
                // name.
                pHead.put(StringDecoder.decode(""),
                        AppUtils.getAppVersionName(context, context.getPackageName()));
                pHead.put(StringDecoder.decode(""),
                        AppUtils.getAppVersionCode(context, context.getPackageName()));
                pHead.put(StringDecoder.decode(""),
                        iModuleSceneAdService.getAppPversionCode());
                pHead.put(StringDecoder.decode(""),
                        iModuleSceneAdService.getOaId());

                // startFrom is URL-encoded only when non-empty, so null and "" both become an
                // empty value.
                String startFrom = iModuleSceneAdService.getStartFrom();
                String encodeFrom = "";
                if (!TextUtils.isEmpty(startFrom)) {
                    // If the decoded charset name is not supported, the
                    // UnsupportedEncodingException leaves this try. That skips every field from
                    // here to the end, and the header is returned without them.
                    encodeFrom = URLEncoder.encode(startFrom, StringDecoder.decode(""));
                }

                pHead.put(StringDecoder.decode(""), encodeFrom);
                // The device brand, manufacturer, model and OS release come straight from
                // android.os.Build with no encoding.
                pHead.put(StringDecoder.decode(""), android.os.Build.BRAND);//手机品牌
                pHead.put(StringDecoder.decode(""),
                        android.os.Build.MANUFACTURER);//制造商
                pHead.put(StringDecoder.decode(""),
                        android.os.Build.MODEL);
                pHead.put(StringDecoder.decode(""),
                        android.os.Build.VERSION.RELEASE);
                pHead.put(StringDecoder.decode(""),
                        context.getPackageName());

                // The cdId key is added only when the service returns a non-empty value; otherwise
                // the header has no such key at all.
                if (!TextUtils.isEmpty(iModuleSceneAdService.getCdId()))
                    pHead.put(StringDecoder.decode(""),
                            iModuleSceneAdService.getCdId());

                // The user id is added only when the user service exists and it has a login
                // result. A user who has not logged in yields a header without this key.
                if (iUserService != null) {
                    WxUserLoginResult loginResult = iUserService.getWxUserInfo();
                    if (loginResult != null) {
                        pHead.put(StringDecoder.decode(""),
                                loginResult.getUserId());
                    }
                }

                // Last field, so it is present only if nothing above threw into the outer catch.
                pHead.put(StringDecoder.decode(""), iModuleSceneAdService.getShumeiDeviceId());

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned object is a new instance on each call, and callers such as getRequsetJson
        // put it into their own request body.
        for (int i = 0; i < 10; i++) {
        }
        return pHead;
    }

    /**
     * jsonObject must be non-null; it is modified in place by adding the header. The header goes
     * in before wrapping, so it ends up inside the wrapped body: {x:1} becomes a one-key object
     * holding {x:1 plus the header key}.
     */
    static JSONObject getRequsetJson(JSONObject jsonObject, Context context) {
        try {
            jsonObject.put(StringDecoder.decode(""),
                    getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject paramJsonObject = getParamJsonObject(jsonObject);
        for (int i = 0; i < 10; i++) {
        }
        return paramJsonObject;

    }

    /**
     * Follows the same MidInfo-then-Android-ID order as getPheadJson but does not check
     * isDisableAndroidId. It can therefore return an id even when the header uses the decoded
     * constant instead.
     */
    public static String getAndroidId(Context context) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String deviceId = adService.getMidInfoDeviceId();
        // 优先使用 MidInfo 的 deviceId，取不到再使用 Android ID
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Machine.getAndroidId(context);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return deviceId;
    }


    /**
     * Looks the service up through ModuleService on every call with no caching, so each host
     * getter sees the current registration.
     */
    private static IModuleSceneAdService getService() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        for (int i = 0; i < 10; i++) {
        }
        return service;
    }


}
