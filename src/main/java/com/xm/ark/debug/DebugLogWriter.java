/*
 * Records the latest debug message for each product in one text file on external storage. It does
 * nothing outside debug mode or for an empty message. Each call rereads the file, keeps every line
 * that does not belong to the current product, and rewrites the file with that product's new line
 * at the end.
 */
package com.xm.ark.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Keeps one line per product in a shared file on external storage;
 * the current product's line is replaced on each write.
 */
public class DebugLogWriter {

    private static final String logSeparator = StringDecoder.decode("");

    private static String logFilePath = null;

    public static void appendLog(String log) {

        if (!AdCoreManager.isDebug()) {
            return;
        }

        if (logFilePath == null) {
            // The path is built on first use and reused by every later call.
            logFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
        }

        if (!TextUtils.isEmpty(log)) {

            File file = new File(logFilePath);
            if (!file.exists()) {
                // Creates any missing parent folders before the file itself.
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }

            // If reading fails partway, only the lines gathered so far are written back.
            String newFileContents = "";

            try {

                BufferedReader br = new BufferedReader(new FileReader(file));

                String currentFileContentLine = null;
                while ((currentFileContentLine = br.readLine()) != null) {
                    // Matching is by prefix, so this drops the product's earlier line and also any
                    // line whose text starts with the same id.
                    if (currentFileContentLine.startsWith(AdCoreManager.getProductId())) {
                        continue;
                    } else {
                        newFileContents += currentFileContentLine + "\n";
                    }
                }
                br.close();

            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                BufferedWriter bw = new BufferedWriter(new FileWriter(file, false));
                bw.write(newFileContents);

                // Written without a trailing newline. The next call's readLine still returns it
                // and adds the newline when copying it over.
                bw.write(AdCoreManager.getProductId() + logSeparator + log);

                bw.flush();
                bw.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
