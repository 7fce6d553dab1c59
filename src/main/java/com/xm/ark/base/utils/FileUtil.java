/*
 * Appends text to files on a shared background pool, converts byte arrays to and from gzip, and
 * offers small helpers for file size and deletion. writeStringToSDInBackground hands the work to
 * CommonCachedExecutors, and writeStringToFile is synchronized, so concurrent appends run one
 * after another instead of interleaving.
 */
package com.xm.ark.base.utils;

import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 文件与 gzip 工具
 */
public class FileUtil {

    /**
     * 在后台线程把内容追加写到文件
     */
    public static void writeStringToSDInBackground(final String path, final String content) {
        // Returns at once; the write happens later on a pool thread, and any failure is only
        // printed.
        CommonCachedExecutors.runInThread(() -> writeStringToFile(path, content));
    }

    private static synchronized void writeStringToFile(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent directories are created first; if mkdirs fails, the content is dropped
        // without any report.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return;
        }
        // The true flag opens the file in append mode, so repeated calls add to it instead of
        // replacing it.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回数据为 gzip 压缩时解压，否则按 UTF-8 文本返回
     */
    public static String getUnZipString(byte[] data) throws IOException {
        if (data == null) {
            return null;
        }
        // A gzip stream starts with the bytes 0x1f 0x8b. Masking with 0xff compares them as
        // unsigned values, because the byte 0x8b is -117 in Java.
        boolean gzip = data.length >= 2 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b;
        if (!gzip) {
            return new String(data, StandardCharsets.UTF_8);
        }
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, so looping while n > 0 copies every
            // inflated byte.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static byte[] getGZIPBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the uncompressed input is returned, so the result alone does not show
            // whether compression happened.
            return data;
        }
        // This is read after the try block has closed the GZIPOutputStream, which writes the gzip
        // trailer; reading earlier would give a truncated stream.
        return out.toByteArray();
    }

    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        return file.length();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false both when the file does not exist and when deletion fails.
        return file.exists() && file.delete();
    }
}
