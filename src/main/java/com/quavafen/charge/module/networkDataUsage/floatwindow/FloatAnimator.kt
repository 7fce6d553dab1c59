/*
 * Wraps an Android Animator supplied by a subclass, relays its start, end, cancel and repeat
 * events to optional callbacks, and forwards duration and interpolator settings to it. The
 * subclass provides the animator and implements applyValues. Callbacks fire only after
 * addAnimatorListeners has been called on an existing animator, and each call registers one more
 * listener.
 */
package com.quavafen.charge.module.networkDataUsage.floatwindow

import android.animation.Animator
import android.os.Build
import android.view.animation.Interpolator
import unnamed.OneArgCallback

abstract class FloatAnimator {
    abstract val animator: Animator

    /**
     * The anonymous listener reads each callback field when the event fires, not when the listener
     * is registered, so a callback assigned later still receives events; a null callback is
     * skipped.
     */
    fun addAnimatorListeners() {
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                animation?.let {
                    repeatCallback?.invoke(it)
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                animation?.let {
                    endCallback?.invoke(it)
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                animation?.let {
                    cancelCallback?.invoke(it)
                }
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

            override fun onAnimationStart(animation: Animator) {
                animation?.let {
                    startCallback?.invoke(it)
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

        })
    }

    /**
     * The private setters mean outside code can read these callbacks but only this class can
     * assign them.
     */
    var startCallback: OneArgCallback<Animator, Unit>? = null
        private set

    var endCallback: OneArgCallback<Animator, Unit>? = null
        private set

    var cancelCallback: OneArgCallback<Animator, Unit>? = null
        private set

    var repeatCallback: OneArgCallback<Animator, Unit>? = null
        private set

    /**
     * The abstract getter is read on every call, so the setting goes to whatever animator the
     * subclass returns at that moment.
     */
    fun setDuration2(duration: Long) {
        animator.setDuration(duration)
    }

    fun setInterpolator2(interpolator: Interpolator) {
        animator.setInterpolator(interpolator)
    }

    /**
     * Subclasses update the animator's values here; FloatWindowTouchListener calls it when it
     * detects a fling.
     */
    abstract fun applyValues()
}
