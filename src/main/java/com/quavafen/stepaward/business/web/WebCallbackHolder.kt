/*
 * Holds at most one callback in a shared object. Each setCallback replaces the previous one, and
 * clearCallback drops it.
 */
package com.quavafen.stepaward.business.web

/**
 * 暂存网页等待的回调：网页打开的页面结束后，由它把结果交回网页
 */
object WebCallbackHolder {

    private var callback: (() -> Any?)? = null

    fun setCallback(callback: () -> Any?) {
        this.callback = callback
    }

    fun clearCallback() {
        callback = null
    }
}
