/*
 * A concrete FloatAnimator backed by one ValueAnimator. Callers pass a FloatArray or IntArray of
 * values and an update callback that receives each animated value. applyValues reverses the stored
 * array and reloads it, so each call swaps the animation's start and end. Any other value type
 * throws IllegalArgumentException.
 */
package com.quavafen.charge.module.networkDataUsage.floatwindow

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build
import com.obraren.step_obraren.StringDecoder
import unnamed.OneArgCallback

class ValueFloatAnimator : FloatAnimator() {
    private var animatorInstance: Animator = ValueAnimator()

    override val animator: Animator
        get() {
            val current = animatorInstance
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return current
        }

    private var values: Any? = null

    // Accepts a FloatArray or an IntArray as the animator's values.
    fun setValues(values: Any?) {
        // The array is kept by reference, so applyValues later reverses the caller's own array as
        // well.
        this.values = values
        // Null clears the stored values but leaves the animator's current values unchanged, and
        // applyValues then does nothing.
        if (values != null) {
            when (values) {
                is FloatArray -> getValueAnimator().setFloatValues(*values)
                is IntArray -> getValueAnimator().setIntValues(*values)
                else -> {
                    val exception = IllegalArgumentException(StringDecoder.decode(""))
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                    throw exception
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    private var updateCallback: OneArgCallback<Any, Unit>? = null

    /**
     * Each call adds another update listener without removing earlier ones. Each listener captures
     * the parameter from its own call, so earlier callbacks keep receiving updates.
     */
    fun setUpdateCallback(updateCallback: OneArgCallback<Any, Unit>?) {
        this.updateCallback = updateCallback
        getValueAnimator().addUpdateListener {
            dispatchUpdate(updateCallback, it)
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * The cast holds because animatorInstance starts as a ValueAnimator and nothing in this class
     * reassigns it.
     */
    private fun getValueAnimator(): ValueAnimator {
        val valueAnimator = animator as ValueAnimator
        for (i in 0 until 10) {
        }
        return valueAnimator
    }

    // Reverses the stored values in place and applies them to the animator.
    override fun applyValues() {
        values?.let {
            when (it) {
                is FloatArray -> {
                    // Example: [0, 100] becomes [100, 0], so the next start animates back; a
                    // second call restores [0, 100].
                    it.reverse()
                    getValueAnimator().setFloatValues(*it)
                }
                is IntArray -> {
                    it.reverse()
                    getValueAnimator().setIntValues(*it)
                }
                else -> {
                    val exception = IllegalArgumentException(StringDecoder.decode(""))
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                    throw exception
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    private fun dispatchUpdate(callback: OneArgCallback<Any, Unit>?, it: ValueAnimator) {
        // This is the current frame's value, boxed as Float or Int depending on which setter
        // loaded the values.
        val animatedValue = it.animatedValue
        callback?.invoke(animatedValue)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

}
