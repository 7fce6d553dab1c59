/*
 * Time helpers: two interval checks on millisecond timestamps, and a coroutine countdown that
 * ticks once a second.
 */
package com.quavafen.stepaward.base.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 时间间隔判断与倒计时
 */
object Timer {

    /**
     * 距上次执行是否已满间隔
     */
    @JvmStatic
    fun isDue(lastMillis: Long, intervalMillis: Long): Boolean {
        // Example: last 1000, now 1600, interval 500 gives a gap of 600, which is at least 500, so
        // true.
        return System.currentTimeMillis() - lastMillis >= intervalMillis
    }

    /**
     * 两个时间点相差是否仍在间隔之内
     */
    @JvmStatic
    fun isWithinInterval(lastMillis: Long, nowMillis: Long, intervalMillis: Long): Boolean {
        // The range is half-open: a gap of exactly intervalMillis, or a negative gap, is outside.
        return nowMillis - lastMillis in 0 until intervalMillis
    }

    /**
     * 从 [seconds] 开始每秒回调剩余秒数，到 0 后回调 [onFinish]
     */
    @JvmStatic
    fun countdown(
        seconds: Int,
        dispatcher: CoroutineDispatcher,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit
    ): Job {
        return CoroutineScope(dispatcher).launch {
            // Example: seconds 3 ticks 3, 2, 1 a second apart, then calls onFinish one second
            // after the last tick. A value of 0 or less calls onFinish at once.
            for (left in seconds downTo 1) {
                onTick(left)
                delay(1000)
            }
            onFinish()
        }
    }
}
