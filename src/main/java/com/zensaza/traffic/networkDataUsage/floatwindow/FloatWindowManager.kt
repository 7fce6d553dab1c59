/*
 * Singleton that holds the floating ball's shared state: its view, an optional dismiss listener,
 * and the allowed and showing flags. dismiss removes the view through FloatWindowTouchListener,
 * then resets the flags and notifies the listener.
 */
package com.zensaza.traffic.networkDataUsage.floatwindow

import android.view.View
import com.quavafen.charge.module.networkDataUsage.floatwindow.FloatWindowTouchListener
import com.zensaza.traffic.bean.FloatViewBean
import com.obraren.step_obraren.StringDecoder
import unnamed.DismissListener

/**
 * 悬浮球管理类
 */
object FloatWindowManager {
    @JvmField
    val TAG = StringDecoder.decode("")
    private val FLOAT_WINDOW_KEY = StringDecoder.decode("")
    private val FLOAT_WINDOW_LABEL = StringDecoder.decode("")
    private val FLOAT_WINDOW_NAME = StringDecoder.decode("")
    private var isAllowed = true
    private var isShowing: Boolean = false
    private var floatView: View? = null
    /**
     * Only one listener is kept; each call to setDismissListener replaces the previous one.
     */
    private var dismissListener: DismissListener? = null
    private val floatViewBean = FloatViewBean()
    private var isEnabled = true

    fun setDismissListener(listener: DismissListener) {
        this.dismissListener = listener
    }


    fun getFloatView(): View? {
        return floatView
    }

    /**
     * 删除悬浮球
     *
     */
    fun dismiss() {
        FloatWindowTouchListener.removeFloatView()
        isAllowed = true
        isShowing = false
        // The listener runs after the flags are reset, so it sees isShowing false and isAllowed
        // true.
        dismissListener?.onDismiss()
    }

}
