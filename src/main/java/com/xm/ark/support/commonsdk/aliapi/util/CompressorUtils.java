/*
 * Undoes Base64-then-GZIP packing of server strings into UTF-8 text, and hands back the input
 * itself when it is not in that form.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * 服务端下发的压缩字符串: Base64 编码的 GZIP 数据
 */
public class CompressorUtils {

    /**
     * 解压; 不是 Base64 编码的 GZIP 数据时原样返回
     */
    public static String decompress(String compressed) {
        if (compressed == null || compressed.isEmpty()) {
            return compressed;
        }
        // Base64 decoding and the GZIP header check both run while the resources are built, so bad
        // Base64 or a missing header lands in the catch below. The 1024-byte buffer means a
        // 2500-byte payload needs at least three reads.
        try (GZIPInputStream in = new GZIPInputStream(
                new ByteArrayInputStream(Base64.decode(compressed, Base64.DEFAULT)));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            return compressed;
        }
    }
}
