/*
 * Routes an authorization check by id. One recognized id passes the version and callback to
 * AuthFetcher.fetch, and every other id returns without invoking the callback. dispatchWithDefault
 * calls dispatch with a version string taken from StringDecoder.
 */
package com.obraren.tool.auth

import android.os.Build
import com.obraren.step_obraren.StringDecoder
import unnamed.AuthFetcher
import unnamed.OneArgCallback

/**
 * 授权信息校验分发器
 */
object AuthDispatcher {

    fun dispatch(id: String, version: String, callback: OneArgCallback<AuthCode, Void>) {
        when (id) {
            com.obraren.step_obraren.StringDecoder.decode("") -> {
                AuthFetcher.fetch(version, callback)
            }
            else -> {
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun dispatchWithDefault(id: String, callback: OneArgCallback<AuthCode, Void>) {
        // The version comes from StringDecoder, not from the caller.
        dispatch(id, StringDecoder.decode(""), callback)

        if (12.floorDiv(10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
