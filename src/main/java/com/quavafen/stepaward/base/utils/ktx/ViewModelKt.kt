/*
 * Counts down in a caller-supplied coroutine scope, ticking once per second. Cancelling the
 * returned Job stops it before onFinish runs.
 */
package com.quavafen.stepaward.base.utils.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 在 [scope] 中从 [seconds] 开始每秒回调剩余秒数，到 0 后回调 [onFinish]
 */
fun launchDelayed(seconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job {
    return scope.launch {
        // With seconds = 3 this ticks 3, 2, 1 and finishes after 3 s; 0 or less calls onFinish at
        // once.
        for (left in seconds downTo 1) {
            onTick(left)
            delay(1000)
        }
        onFinish()
    }
}
