package com.obraren.tool.image.transformation

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * 应用内Glide变换的基类
 */
abstract class BaseBitmapTransformation : BitmapTransformation()
