/*
 * Loads an image into a view: the callback configures a fresh ImageApiBuilder, and the request it
 * builds is applied with into.
 */
@file:JvmName("ImageApi")

package com.obraren.tool.image.api

import android.widget.ImageView
import unnamed.OneArgCallback

fun load(view: ImageView, builder: OneArgCallback<ImageApiBuilder, Unit>) {
    ImageApiBuilder().also {
        builder.invoke(it)
    }.build().into(view)

    if (1 * 64 * 1024 * 1024L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}
