/*
 * Hashes the UTF-8 bytes of a string with SHA-256 and passes the 32-byte digest to
 * HexUtils.encodeHexStringLower for its text form.
 */
package com.obraren.tool.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名摘要：SHA-256，小写十六进制
 */
public class EncryptUtils {

    public static String encrypt(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return HexUtils.encodeHexStringLower(digest.digest(data.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
