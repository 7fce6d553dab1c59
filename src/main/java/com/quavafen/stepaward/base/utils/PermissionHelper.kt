/*
 * Runs the permission request for a fixed set of required permissions and records refusals in
 * KvStore. requestPermission checks the key first. It calls onGranted at once when every required
 * permission is held, and otherwise either shows a toast or hands the callback to PermissionUtils.
 * PermissionCallback keeps the key and message set here, so its onDenied writes false under that
 * key for the next call to read.
 */
package com.quavafen.stepaward.base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.stepaward.base.utils.ext.AdSwitchUtils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.KvStore

/**
 * 权限请求帮助类：统一处理必要权限的申请流程，并在拒绝时记录开关状态。
 */
object PermissionHelper {

    private val requiredPermissions = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    private val optionalPermissions = arrayOf(
        StringDecoder.decode("")
    )

    /**
     * 请求权限入口。
     * @param context 上下文
     * @param settingKey 用于记录用户是否拒绝过的 KV 键，不能为空
     * @param callback 提供授权结果回调
     */
    fun requestPermission(
        context: Context,
        settingKey: String,
        callback: PermissionCallback
    ) {
        // Runs first so an empty key throws before any permission check or callback.
        checkSettingKey(settingKey)

        if (allGranted(context, requiredPermissions)) {
            callback.onGranted()
        } else {
            // A key that was never written reads as true and leads to the request branch. Only the
            // false stored by onDenied can reach the toast branch.
            val previousDenied = KvStore.getBooleanWithDefault(settingKey, true)
            // Example: with false stored and the ad switch off, a toast shows and neither callback
            // method runs. With false stored and the switch on, the request is made again.
            if (!previousDenied && !AdSwitchUtils.isEnabled()) {
                ToastUtils.showLong(StringDecoder.decode(""))
            } else {
                // Both setters run before request, so onDenied, which PermissionUtils calls later,
                // already has the key and message.
                callback.setSettingKey(settingKey)
                callback.setToastMessage(StringDecoder.decode(""))
                PermissionUtils.permission(*requiredPermissions)
                    .callback(callback)
                    .request()
            }
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun allGranted(context: Context, permissions: Array<String>): Boolean {
        val granted = permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return granted
    }

    private fun checkSettingKey(settingKey: String) {
        if (settingKey.isEmpty()) {
            val error = Exception(StringDecoder.decode(""))
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            throw error
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    abstract class PermissionCallback : PermissionUtils.SimpleCallback {
        private var settingKey: String = ""
        private var toastMessage: String = ""

        fun setSettingKey(key: String) {
            this.settingKey = key
        }

        fun setToastMessage(message: String) {
            this.toastMessage = message
        }

        /**
         * An empty key or message skips that step, which happens for a callback never passed
         * through requestPermission.
         */
        override fun onDenied() {
            if (settingKey.isNotEmpty()) {
                KvStore.putBoolean(settingKey, false)
            }
            if (toastMessage.isNotEmpty()) {
                ToastUtils.showLong(toastMessage)
            }
        }
    }
}
