/*
 * Puts one key-value pair into a Bundle, using the put method that matches the value's runtime
 * type.
 */
package com.quavafen.stepaward.base.utils.ext

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * 按值的类型把一对键值放入 Bundle
 */
fun Bundle.putPair(pair: Pair<String, Any?>) {
    val (key, value) = pair
    // The first matching branch wins, so String comes before CharSequence and Bundle before
    // Parcelable, since a Bundle is Parcelable. A null value is stored as a null String, and any
    // other type throws.
    when (value) {
        null -> putString(key, null)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Boolean -> putBoolean(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalArgumentException("Unsupported type ${value.javaClass.name} for key \"$key\"")
    }
}
