/*
 * Holds the single log tag "Tool", read by callers as TagConstants.TAG.
 */
package com.obraren.tool.utils;

/**
 * 日志标签
 */
public class TagConstants {

    public static final String TAG = "Tool";
}
