/*
 * Gets one identifier per process and keeps it in a plain text file on external storage. The first
 * call builds the file path. Then, under a class lock, it scans the file for a line that starts
 * with the given key and takes the field after the separator. If nothing usable is found, it asks
 * Machine for an id and appends a new key, separator and id line. Later calls return the cached
 * value, whatever key they pass.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AndroidIdUtils {

    /**
     * The same separator splits lines on read and joins key and id on write, so entries written
     * here can be parsed back by the same loop.
     */
    private static final String idSpliterator = StringDecoder.decode("");

    private static String filePath = null;
    /**
     * Volatile, so the unlocked null check in the double-checked pattern sees a fully published
     * value from the thread that set it.
     */
    private static volatile String sId;

    public static String getAndroidId(Context context, String key) {
        if (filePath == null) {
            filePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("");
        }

        if (sId == null) {
            synchronized (AndroidIdUtils.class) {
                // Second check inside the lock: a thread that waited for the lock finds the id
                // already set and skips the file work.
                if (sId == null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // Parent directories must exist before createNewFile can succeed. Any
                        // failure here is ignored, and the reader below then throws into its own
                        // empty catch.
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException ignored) {}
                    }

                    try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                        String content;
                        while ((content = bufferedReader.readLine()) != null) {
                            // Every matching line overwrites sId, so the last matching line in the
                            // file wins. A line with nothing after the separator splits to one
                            // field and is skipped.
                            if (content.startsWith(key)) {
                                String[] ids = content.split(idSpliterator);
                                if (ids.length >= 2) {
                                    sId = ids[1];
                                }
                            }
                        }
                    } catch (Exception ignored) {}

                    // Covers a missing file, no matching line, or an empty stored value. The
                    // newline is written first, so the appended entry starts on its own line even
                    // if the file did not end with one.
                    if (TextUtils.isEmpty(sId)) {
                        sId = Machine.getDeviceAndroidId(context);
                        try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, true))) {
                            bufferedWriter.newLine();
                            bufferedWriter.write(key + idSpliterator + sId);
                            bufferedWriter.flush();
                        } catch (Exception ignored) {}
                    }
                }
            }
        }
        return sId;
    }
}
