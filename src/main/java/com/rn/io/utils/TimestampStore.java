package com.rn.io.utils;

import com.obraren.tool.utils.KvStore;

public class TimestampStore {

    // 获取保存的时间戳
    public static long getSavedTime(String key) {
        return KvStore.getLong(key);
    }

    // 保存当前时间戳
    public static void saveCurrentTime(String key) {
        KvStore.putLong(key, System.currentTimeMillis());
    }

    // 检查是否已经过去了两天
    public static boolean isExpired(String key) {
        long savedTime = getSavedTime(key);
        long currentTime = System.currentTimeMillis();
        return currentTime - savedTime > 2 * 24 * 60 * 60 * 1000;
    }
}
