/*
 * Exposes AesCipher's encrypt and decrypt as protected static methods marked @Keep so code
 * shrinking leaves them in place. Each call forwards all five arguments unchanged to the shared
 * AesCipher instance and returns its result, including decrypt's null on failure and the empty
 * string for empty input.
 */
package com.xm.ark.encode;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class AesProxy {

    /**
     * Cipher加密接口
     */
    @Keep
    protected static String encrypt(String data, String key, String vector, String algorithm, String format) throws Exception {
        String encryptStr = AesCipher.getInstance().encrypt(data, key, vector, algorithm, format);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return encryptStr;
    }

    /**
     * Cipher解密接口
     */
    @Keep
    protected static String decrypt(String data, String key, String vector, String algorithm, String format) throws Exception {
        String decryptStr = AesCipher.getInstance().decrypt(data, key, vector, algorithm, format);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decryptStr;
    }

}
