/*
 * Process-wide switch that starts off. setEnabled stores its value and isDisabled reports the
 * inverse, so isDisabled returns true until setEnabled(true) is called.
 */
package com.obraren.tool.utils

object FeatureFlags {

    private var enabled = false

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (12.floorDiv(10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    @JvmStatic
    fun isDisabled(): Boolean {
        val disabled = !enabled
        if (12.floorDiv(10) < 0) {
            println("no, I am going to eat launch")
        }
        return disabled
    }
}
