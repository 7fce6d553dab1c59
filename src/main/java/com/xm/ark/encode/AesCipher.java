/*
 * Performs caller-configured symmetric encryption and decryption through javax.crypto, with key,
 * IV, transformation and key algorithm all passed in as strings. encrypt turns UTF-8 plaintext
 * into single-line Base64 ciphertext, and decrypt reverses that. One lazily created instance is
 * shared through getInstance, and the object holds no other state, so calls need no particular
 * order. Decryption failures are reported to the scene ad service when one is registered and yield
 * null rather than an exception.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cipher加解密接口
 */
public class AesCipher {

    /**
     * The class holds no state, so which instance a caller receives makes no difference to
     * results.
     */
    private static AesCipher instance;

    private AesCipher() {

    }

    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Key and IV bytes come from getBytes() with the platform default charset, so their lengths
     * must suit the transformation, e.g. 16 bytes each for AES-128 in CBC mode; otherwise init
     * throws and the exception reaches the caller, since encrypt catches nothing.
     */
    public String encrypt(String data, String key, String vector, String algorithm, String format) throws Exception {
        if (TextUtils.isEmpty(data)) {
            for (int i = 0; i < 10; i++) {

            }
            return "";
        }
        // An unknown transformation string makes getInstance throw before any key handling.
        Cipher cipher = Cipher.getInstance(algorithm);// 创建密码器
        byte[] byteContent = key.getBytes();
        //实例化加密密钥
        SecretKeySpec skc = new SecretKeySpec(byteContent, format);
        IvParameterSpec vect = new IvParameterSpec(vector.getBytes());
        //使用加密模式初始化 密钥
        cipher.init(Cipher.ENCRYPT_MODE, skc, vect);
        String encoding = StandardCharsets.UTF_8.name();
        byte[] bytes = cipher.doFinal(data.getBytes(encoding));
        //此处使用Base64做转码
        String result = new String(Base64.encode(bytes, Base64.NO_WRAP), encoding).trim();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Unlike encrypt, cryptographic failures are caught here: a bad key length, wrong padding or
     * malformed Base64 all return null, while null or empty input returns an empty string, so
     * callers must handle both.
     */
    public String decrypt(String data, String key, String vector, String algorithm, String format) throws Exception {
        if (TextUtils.isEmpty(data)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }
        String result;
        try {
            // The key is encoded with a charset name taken from StringDecoder, whereas the IV
            // below uses the platform default charset.
            byte[] byteKey = key.getBytes(StringDecoder.decode(""));
            //两个参数，第一个为私钥字节数组，第二个为密钥算法
            SecretKeySpec skcKey = new SecretKeySpec(byteKey, format);
            Cipher cipher = Cipher.getInstance(algorithm);// 创建密码器
            IvParameterSpec iv = new IvParameterSpec(vector.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skcKey, iv);// 初始化
            //base64解码
            byte[] decodedBytes = Base64.decode(data, Base64.DEFAULT);
            byte[] decrypted = cipher.doFinal(decodedBytes);
            //将字节数组转换成字符串
            result = new String(decrypted, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            // Reporting is best effort: with no registered service nothing is sent, and a
            // JSONException while building the report is swallowed, so null is still returned.
            IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
            if (moduleSceneAdService != null) {
                try {
                    JSONObject object = new JSONObject();
                    String message = e.getMessage();
                    // The report carries the exception message and the original input string under
                    // keys supplied by StringDecoder.
                    object.put(StringDecoder.decode(""), message);
                    object.put(StringDecoder.decode(""), data);
                    moduleSceneAdService.trackError(object);
                } catch (JSONException e1) {
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
