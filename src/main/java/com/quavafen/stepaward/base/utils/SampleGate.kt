/*
 * Answers a percentage sampling check by passing percent to hit on RandomRange.of(1, 100), and
 * returns that call's result unchanged.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import unnamed.RandomRange

/**
 * 按百分比采样的工具。
 */
object SampleGate {
    /**
     * @param percent 采样百分比
     */
    fun shouldSample(percent: Int): Boolean {
        val sampled = RandomRange.of(1, 100).hit(percent)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return sampled
    }
}
