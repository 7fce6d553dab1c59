/*
 * Wraps the native AES routines in EncodeUtils for encrypting and decrypting strings, returning an
 * empty string for null or empty input rather than calling into native code.
 */
package com.xm.ark.encode;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class AESUtils {

    /**
     * Non-empty input goes straight to EncodeUtils.aEn1, and its result is returned unchanged.
     */
    public static String encrypt(String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }
        String encryptStr = EncodeUtils.aEn1(data);
        for (int i = 0; i < 10; i++) {

        }
        return encryptStr;
    }

    /**
     * Mirror of encrypt using aDe1; EncodeUtils.signObject uses this to recover a token before
     * signing.
     */
    public static String decrypt(String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            for (int i = 0; i < 10; i++) {

            }
            return "";
        }
        String decryptStr = EncodeUtils.aDe1(data);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decryptStr;
    }

}
