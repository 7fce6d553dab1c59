/*
 * Replaces a fragment's arguments with a Bundle built from the pairs and returns the fragment for
 * chaining.
 */
package com.quavafen.stepaward.base.utils.ext

import android.os.Bundle

fun <T : androidx.fragment.app.Fragment> T.withArguments(vararg pairs: Pair<String, Any?>) = apply {
    val bundle = Bundle()
    for (pair in pairs) {
        bundle.putPair(pair)
    }
    arguments = bundle
}
