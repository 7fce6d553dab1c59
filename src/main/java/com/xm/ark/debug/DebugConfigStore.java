/*
 * Persists debug settings as key/value pairs in a properties file on external storage, through one
 * shared instance from getInstance. Access works only while AdCoreManager reports debug mode and a
 * permission checked through PermissionUtils is granted. Otherwise putValue does nothing and
 * getValue returns the caller's default. putValue prepares the folder and file, then saveProperty
 * reloads the whole file, sets one entry and writes everything back.
 */
package com.xm.ark.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 用于持久化配置
 */

public class DebugConfigStore {

    /**
     * Volatile so the double-checked locking in getInstance never gives another thread a partly
     * built instance.
     */
    private volatile static DebugConfigStore instance = null;

    private DebugConfigStore() {
    }

    public static DebugConfigStore getInstance() {

        if (instance == null) {
            synchronized (DebugConfigStore.class) {
                if (instance == null) {
                    instance = new DebugConfigStore();
                }
            }
        }

        return instance;
    }

    /**
     * Field initializers run in textual order, so baseDir is set before configFilePath below is
     * built from it.
     */
    private String baseDir = Environment.getExternalStorageDirectory().toString()
            + StringDecoder.decode("");

    private String configFilePath = baseDir + File.separator + StringDecoder.decode("");

    private void saveProperty(String filePath, String key, String value) {


        if (!AdCoreManager.isDebug() || !PermissionUtils.isGranted(StringDecoder.decode(""))) {
            return;
        }

        Properties properties = new Properties();
        InputStream input = null;
        OutputStream output = null;

        try {
            input = new FileInputStream(filePath);
            properties.load(input);

            // The file must be loaded before this stream opens, because opening a FileOutputStream
            // truncates it and every other entry would be lost.
            output = new FileOutputStream(filePath);
            properties.setProperty(key, value);

            properties.store(output, StringDecoder.decode("") + key + StringDecoder.decode(""));

        } catch (IOException ex) {

        } finally {

            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {

            }

        }
    }

    public synchronized void putValue(String key, String value) {

        if (AdCoreManager.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(""))) {

            File folder = new File(baseDir);
            if (!folder.exists()) {
                // mkdir creates only this last folder, not any missing parent folders.
                folder.mkdir();
            }

            File file = new File(configFilePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }

            // keys are stored per product
            saveProperty(configFilePath, key + AdCoreManager.getProductId(), value);
        }
    }

    public synchronized String getValue(String key, String defaultValue) {

        if (!AdCoreManager.isDebug() || !PermissionUtils.isGranted(StringDecoder.decode(""))) {
            return defaultValue;
        }

        Properties properties = new Properties();

        try (FileInputStream input = new FileInputStream(configFilePath)) {

            properties.load(input);

            // Keys carry the product id as a suffix, matching putValue: for key "mode" and product
            // id "42" the entry read is "mode42". A missing entry or any read failure gives
            // defaultValue.
            return properties.getProperty(key + AdCoreManager.getProductId(), defaultValue);
        } catch (Exception e) {

        }

        return defaultValue;
    }

}
