/*
 * Extension helpers for views. hide and show are null-safe and write visibility only when it would
 * change. The click setter runs a callback and then reports the click to Sensors Data. Three
 * builders make rounded backgrounds through DrawableCreator from colour strings and corner sizes.
 * The background builders convert each size with toPixels and catch any exception, so a failure
 * leaves the previous background in place.
 */
@file:JvmName("ViewHelper")

package unnamed

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.annotation.Size
import com.noober.background.drawable.DrawableCreator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.obraren.step_obraren.StringDecoder

/**
 * 隐藏
 */
fun View?.hide() {
    this?.apply {
        // Skipping the write when the view is already GONE avoids a redundant visibility change; a
        // null receiver does nothing.
        if (visibility != View.GONE) visibility = View.GONE
    }
    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}

/**
 * 显示
 */
fun View?.show() {
    this?.apply {
        if (visibility != View.VISIBLE) visibility = View.VISIBLE
    }
    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}



/**
 * 扩展click点击
 */
fun <T : View> T?.setClickAction(kp: NoArgCallback<Unit>) {
    this?.let {
        // This replaces any earlier click listener on the view, and the callback runs before the
        // click is recorded for analytics.
        it.setOnClickListener { view ->
            kp.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}

/**
 * 设置圆角、边框宽度与颜色渐变背景
 */
fun View.applyGradientStrokeBackground(
    @Size(min = 1) startColor: String, @Size(min = 1) endColor: String,
    topLeftCorner: String, topRightCorner: String, bottomRightCorner: String, bottomLeftCorner: String,
    strokeWidth: String = StringDecoder.decode("")
) {
    // Color.parseColor throws IllegalArgumentException for an unrecognized colour string such as
    // "red1"; the catch keeps the old background.
    try {
        background = DrawableCreator.Builder().apply {
            // Corners are passed clockwise from top-left, each converted by toPixels.
            setCornersRadius(
                topLeftCorner.toPixels(),
                topRightCorner.toPixels(),
                bottomRightCorner.toPixels(),
                bottomLeftCorner.toPixels()
            )
            setStrokeWidth(strokeWidth.toPixels())
            // Both colours must parse, for example "#FF0000" or "#80FF0000" with alpha; @Size(min
            // = 1) only flags empty strings to lint.
            setGradientColor(Color.parseColor(startColor), Color.parseColor(endColor))
        }.build()
    } catch (e: Exception) {
        // 拼接错误信息，结果未被使用
        StringDecoder.decode("") + e.message
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

/**
 * 设置圆角与边框背景
 */
fun View.applyStrokedBackground(
    @Size(min = 1) borderColor: String,
    topLeftCorner: String, topRightCorner: String, bottomRightCorner: String, bottomLeftCorner: String,
    strokeWidth: String = StringDecoder.decode("")
) {
    try {
        background = DrawableCreator.Builder().apply {
            setCornersRadius(
                topLeftCorner.toPixels(),
                topRightCorner.toPixels(),
                bottomRightCorner.toPixels(),
                bottomLeftCorner.toPixels()
            )
            setStrokeWidth(strokeWidth.toPixels())
            // Sets only the border colour; unlike applyCornerBackground, no solid fill is set.
            setStrokeColor(Color.parseColor(borderColor))
        }.build()
    } catch (e: Exception) {
        // 拼接错误信息，结果未被使用
        StringDecoder.decode("") + e.message
    }
    for (i in 0 until 10) {
    }
}

/**
 * 设置圆角纯色背景
 */
fun View.applyCornerBackground(
    @Size(min = 1) borderColor: String,
    topLeftCorner: String, topRightCorner: String, bottomRightCorner: String, bottomLeftCorner: String
) {
    try {
        background = DrawableCreator.Builder().apply {
            setCornersRadius(
                topLeftCorner.toPixels(),
                topRightCorner.toPixels(),
                bottomRightCorner.toPixels(),
                bottomLeftCorner.toPixels()
            )
            // borderColor here is used as the solid fill; no stroke width or colour is set.
            setSolidColor(Color.parseColor(borderColor))
        }.build()
    } catch (e: Exception) {
        // 拼接错误信息，结果未被使用
        StringDecoder.decode("") + e.message
    }
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}
