package com.obraren.tool.utils;

import android.util.Base64;

import com.obraren.step_obraren.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {

    private static CipherUtils instance;

    public static CipherUtils getInstance() {
        if (instance == null) {
            instance = new CipherUtils();
        }
        return instance;
    }

    private CipherUtils() {

    }

    public String encrypt(String data, String charsetName, String password, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        SecretKeySpec key = new SecretKeySpec(password.getBytes(), StringDecoder.decode(""));
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        byte[] encryptedBytes = cipher.doFinal(data.getBytes(charsetName));

        return new String(Base64.encode(encryptedBytes, Base64.NO_WRAP), charsetName).trim();
    }

    public String encryptToHex(String data, String charsetName, String password, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        SecretKeySpec key = new SecretKeySpec(password.getBytes(), StringDecoder.decode(""));
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        byte[] encryptedBytes = cipher.doFinal(data.getBytes(charsetName));

        return HexUtils.encodeHexStringLower(encryptedBytes);
    }

    public String encryptDefault(String data, String charsetName) throws Exception {
        return encrypt(data, charsetName, StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public String decrypt(String data, String charsetName, String password, String iv) throws Exception {
        try {
            SecretKeySpec key = new SecretKeySpec(password.getBytes(StringDecoder.decode("")), StringDecoder.decode(""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            byte[] decryptedBytes = cipher.doFinal(bytes);
            return new String(decryptedBytes, charsetName);
        } catch (Exception e) {
            return null;
        }
    }
}
