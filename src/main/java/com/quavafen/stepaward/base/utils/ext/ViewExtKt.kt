/*
 * Sets a view to VISIBLE, whatever its previous visibility.
 */
package com.quavafen.stepaward.base.utils.ext

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}
