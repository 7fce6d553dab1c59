/*
 * Chooses between two callbacks using a last-run timestamp stored in KvStore and a notice flag
 * kept in ConfigStore. When Timer.isDue is true for the stored time and the flag is off,
 * executable runs at once. Otherwise requestServerCheck stamps the key with the current time and
 * asks AppApi.fetchFlag. The fetched flag is saved to ConfigStore, and then fallback runs for true
 * or executable runs for false. The saved flag decides which branch later calls take.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import com.blankj.utilcode.util.TimeUtils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.KvStore
import unnamed.AppApi
import unnamed.NoArgCallback
import unnamed.ConfigStore

/**
 * 根据时间间隔控制逻辑执行的工具：可在达到条件时执行或降级处理。
 */
object IntervalTaskRunner {

    /**
     * [Timer.isDue] 为真且本地开关关闭时直接执行 [executable]；
     * 否则请求服务端开关：开关为真执行 [fallback]，为假或请求失败执行 [executable]。
     */
    fun runWithInterval(
        executable: NoArgCallback<Unit>?,
        fallback: NoArgCallback<Unit>?,
        tip: String,
        intervalKey: String,
        intervalMs: Long
    ) {
        val lastExecuted = KvStore.getLong(intervalKey)
        val shouldExecute = Timer.isDue(lastExecuted, intervalMs)

        if (shouldExecute) {
            // This direct path does not update intervalKey. While the flag stays off and isDue
            // stays true, every call runs executable without a network request.
            if (!ConfigStore.isNoticeEnabled()) {
                executable?.invoke()
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
                // fallback is passed as onEnabled and executable as onDisabled, in that order.
                requestServerCheck(intervalKey, fallback, executable)
            }
        } else {
            StringDecoder.decode("")
            requestServerCheck(intervalKey, fallback, executable)
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun requestServerCheck(
        intervalKey: String,
        onEnabled: NoArgCallback<Unit>?,
        onDisabled: NoArgCallback<Unit>?
    ) {
        // The timestamp is written before the request is sent, so the interval restarts even when
        // the request fails or never answers.
        KvStore.putLong(intervalKey, TimeUtils.getNowMills())
        AppApi.getInstance().fetchFlag(object : IResponse<Boolean> {
            override fun onSuccess(data: Boolean) {
                // Saving the flag first means a false result lets a later due call take the direct
                // path without asking the server.
                ConfigStore.setNoticeEnabled(data)
                if (data) onEnabled?.invoke() else onDisabled?.invoke()
                for (i in 0 until 10) {
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                // On failure the flag is set to true, so the next call goes back to the server,
                // yet executable still runs now.
                ConfigStore.setNoticeEnabled(true)
                onDisabled?.invoke()
                StringDecoder.decode("") + code + StringDecoder.decode("") + msg
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        })
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
