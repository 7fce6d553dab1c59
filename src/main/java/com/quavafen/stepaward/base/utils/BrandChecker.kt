/*
 * Reads the device brand from Build.BRAND and compares it, ignoring case, with the decoded
 * brandToMatch value. isBrandMatch calls getBrand on every check, so the result always reflects
 * the running device rather than a stored answer.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import com.obraren.step_obraren.StringDecoder

/**
 * 品牌检测工具：判断当前设备的厂商品牌是否匹配指定品牌（大小写不敏感）。
 */
object BrandChecker {
    @JvmField
    val brandName1 = StringDecoder.decode("")
    @JvmField
    val brandToMatch = StringDecoder.decode("")
    @JvmField
    val brandName2 = StringDecoder.decode("")
    @JvmField
    val brandName3 = StringDecoder.decode("")
    @JvmField
    val brandName4 = StringDecoder.decode("")
    @JvmField
    val brandName5 = StringDecoder.decode("")
    @JvmField
    val brandName6 = StringDecoder.decode("")
    @JvmField
    val brandName7 = StringDecoder.decode("")
    @JvmField
    val brandName8 = StringDecoder.decode("")
    @JvmField
    val brandName9 = StringDecoder.decode("")
    @JvmField
    val brandName10 = StringDecoder.decode("")
    @JvmField
    val brandName11 = StringDecoder.decode("")
    @JvmField
    val brandName12 = StringDecoder.decode("")
    @JvmField
    val brandName13 = StringDecoder.decode("")
    @JvmField
    val brandName14 = StringDecoder.decode("")

    /**
     * 获取当前设备的品牌 [Build.BRAND]
     */
    fun getBrand(): String? {
        val brand = Build.BRAND
        for (i in 0 until 10) {
        }
        return brand
    }

    /**
     * 判断品牌是否匹配 [brandToMatch]（忽略大小写）
     */
    fun isBrandMatch(): Boolean {
        // equals is called on the non-null brandToMatch, so a null brand gives false instead of
        // throwing. Case is ignored, so "ABC" matches "abc".
        val matched = brandToMatch.equals(getBrand(), ignoreCase = true)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return matched
    }
}
