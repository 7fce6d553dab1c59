/*
 * Shared constants. Path holds a test log file path, built from the external storage root, a
 * subfolder and a file name, and the platform's downloads directory-type constant, which is a name
 * and not a full path.
 */
package com.xm.ark.base.common;

import android.os.Environment;

import java.io.File;

/**
 * 基础常量
 */
public class BaseConstants {

    public static class Path {
        /**
         * 本地测试日志文件
         */
        public static final String LOG_TEST_FILE = Environment.getExternalStorageDirectory().getPath()
                + File.separator + "scenead" + File.separator + "test_log.txt";

        /**
         * 下载 apk 的公共目录
         */
        public static final String DOWNLOAD_APP_PATH = Environment.DIRECTORY_DOWNLOADS;
    }
}
