package com.obraren.tool.image.api

import android.widget.ImageView
import com.obraren.tool.image.transformation.TransformationUtils

/**
 * 图片请求方法
 */
interface ImageRequest {

    /**
     *  图片请求占位图
     */
    fun placeholder(placeholder: Any?): ImageRequest

    /**
     *  图片请求失败占位图
     */
    fun error(error: Any?): ImageRequest

    /**
     *  图片请求变换
     */
    fun transform(transformation: TransformationUtils): ImageRequest

    /**
     *  图片请求超时时间
     */
    fun timeout(timeout: Int): ImageRequest

    /**
     *  图片请求失败降级
     */
    fun fallback(fallback: Any?): ImageRequest

    /**
     *  图片请求变换后的尺寸
     */
    fun override(width: Int, heigh: Int): ImageRequest

    /**
     *  应用图片请求
     */
    fun into(view: ImageView)
}
