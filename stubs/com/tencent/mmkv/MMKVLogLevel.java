package com.tencent.mmkv;

/**
 * Stand-in for Tencent MMKV's log level (the real library loads a native library that a JVM host
 * cannot load). The store below writes no log, so the level is only kept.
 */
public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
