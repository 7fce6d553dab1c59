/*
 * Writes and reads strings in KvStore under decoded keys. reportValue stores the eventKey text by
 * way of logMessage, and logMessage stores any string it is given. getSystemInfo reads a string
 * under a key decoded at read time, and isEnabled always returns true.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.KvStore

/**
 * 本地缓存辅助类：读写 KV 中保存的字符串值。
 */
object TrackingHelper {

    private val eventKey = StringDecoder.decode("")
    private val fallbackKey = StringDecoder.decode("")

    /**
     * 把 [eventKey] 写入本地缓存；[value] 未被使用。
     */
    fun reportValue(value: Double) {
        // The stored value is the eventKey text itself, not the number passed in.
        logMessage(eventKey)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 读取本地缓存的字符串。
     */
    fun getSystemInfo(): String {
        val info: String = KvStore.getString(StringDecoder.decode(""))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return info
    }

    /**
     * 始终返回 true。
     */
    fun isEnabled(): Boolean {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return true
    }

    /**
     * 把字符串写入本地缓存。
     */
    fun logMessage(data: String) {
        // The key is decoded on every call, rather than held in a field the way eventKey and
        // fallbackKey are.
        KvStore.putString(StringDecoder.decode(""), data)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
