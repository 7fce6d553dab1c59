/*
 * Keeps a growing in-memory list of time-stamped lines. add and getInfo both lock the class, so
 * concurrent writers and the reader do not interleave.
 */
package com.xm.ark.standard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 合规信息: 流程节点与权限申请的记录, 供调试页展示
 */
public class StandardInfo {

    private static final List<String> RECORDS = new ArrayList<>();

    static synchronized void add(String record) {
        String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
        RECORDS.add(time + " " + record);
    }

    public static synchronized String getInfo() {
        StringBuilder builder = new StringBuilder();
        for (String record : RECORDS) {
            builder.append(record).append('\n');
        }
        // trim drops the final newline; an empty list yields an empty string.
        return builder.toString().trim();
    }
}
