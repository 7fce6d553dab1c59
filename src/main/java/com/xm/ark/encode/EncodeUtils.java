/*
 * Declares native encryption, decryption and signing routines from a library loaded in the static
 * initializer, plus Java helpers around them. signObject and openSignObject read an id, a token
 * and a time from a JSON object, fall back to decrypting a second token field through AESUtils
 * when the first is empty, and pass the values to the native signer. The other helpers forward one
 * string to a native cipher routine. If the library cannot load, class initialization fails and
 * every later use of the class throws.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class EncodeUtils {

    private static final String placeholder = StringDecoder.decode("");

    static {
        // Runs once when the class is initialized, before any native method can be called; the
        // library name comes from StringDecoder.
        System.loadLibrary(StringDecoder.decode(""));
    }

    /**
     * AES加密
     * */
    public static native String aEn1(String json);

    /**
     * AES解密
     * */
    public static native String aDe1(String encryptData);

    /**
     * 加密
     * */
    public static native String aEn2(String json);

    /**
     * 解密
     * */
    public static native String aDe2(String encryptData);

    /**
     * 加密
     * */
    public static native String aEn3(String json);

    /**
     * 解密
     * */
    public static native String aDe3(String encryptData);

    /**
     * 生成签名
     * */
    public static native String doSign(String personId, String token, long currentTime);

    /**
     * 生成带opentoken的签名
     * */
    public static native String doOpenSign(String personId, String openToken, long currentTime);

    /**
     * Unlike doSign, this takes only the body string, with no token or time.
     */
    public static native String signRequestBody(String body);

    /**
     * 公钥解密
     * */
    public static native String decryptByPublic(String encryptValue);

    /**
     * 生成签名
     * */
    public static String signObject(@NonNull JSONObject jsonObject) {
        // optString returns an empty string for a missing key, so the fallback below runs both
        // when the token key is absent and when its value is empty.
        try {
            String extraToken = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(extraToken)) {
                // The fallback decrypts the value of a second key with AESUtils.decrypt, which
                // returns an empty string for empty input; if that key is absent too, an empty
                // token goes to doSign.
                if (jsonObject.has(StringDecoder.decode(""))) {
                    extraToken = jsonObject.optString(StringDecoder.decode(""));
                    extraToken = AESUtils.decrypt(extraToken);
                }
            }
            // optLong gives 0 when the time key is missing or not numeric, so the native signer
            // then receives 0.
            String signature = EncodeUtils.doSign(jsonObject.optString(StringDecoder.decode("")), extraToken, jsonObject.optLong(StringDecoder.decode("")));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return signature;
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        return "";
    }

    /**
     * 生成带opentoken签名
     * */
    public static String openSignObject(@NonNull JSONObject jsonObject) {
        // Same token lookup and decrypting fallback as signObject, but the values go to doOpenSign
        // instead.
        try {
            String extraToken = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(extraToken)) {
                if (jsonObject.has(StringDecoder.decode(""))) {
                    extraToken = jsonObject.optString(StringDecoder.decode(""));
                    extraToken = AESUtils.decrypt(extraToken);
                }
            }
            String signature = EncodeUtils.doOpenSign(jsonObject.optString(StringDecoder.decode("")), extraToken, jsonObject.optLong(StringDecoder.decode("")));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return signature;
        } catch (Exception e) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        return "";
    }

    /**
     * 加密字符串
     * */
    public static String encryptString(String signature) {
        // Thin wrapper over aEn2 with no empty-input check, unlike AESUtils.
        String encryptStr = EncodeUtils.aEn2(signature);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return encryptStr;
    }

    /**
     * 加密字符串
     * */
    public static String encryptData(String data) {
        // Forwards to aEn3; decryptData is its counterpart through aDe3.
        String encryptStr = EncodeUtils.aEn3(data);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return encryptStr;
    }

    /**
     * 解密字符串
     * */
    public static String decryptData(String encryptStr) {
        // Input is passed to aDe3 as is, with no empty check, and the native result is returned
        // directly.
        String data = EncodeUtils.aDe3(encryptStr);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return data;
    }

}
