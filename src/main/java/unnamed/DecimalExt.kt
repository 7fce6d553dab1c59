/*
 * Converts loose values to BigDecimal and formats them with half-up rounding. Because of the
 * JvmName annotation, Java code calls these as static DecimalExt methods.
 */
@file:JvmName("DecimalExt")

package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 数值或数字文本转成 BigDecimal，不能转换时为 0
 */
fun toDecimal(value: Any?): BigDecimal {
    // Numbers go through toString, so a Double 0.1 becomes exactly 0.1 rather than its binary
    // expansion. Text that cannot be parsed, null and any other type all give zero.
    return when (value) {
        is BigDecimal -> value
        is Number -> BigDecimal(value.toString())
        is String -> value.toBigDecimalOrNull() ?: BigDecimal.ZERO
        else -> BigDecimal.ZERO
    }
}

/**
 * 保留 scale 位小数（四舍五入）的文本
 */
fun BigDecimal.formatScale(scale: Int): String {
    // For example, 1.005 with scale 2 gives "1.01". toPlainString keeps the result out of exponent
    // notation.
    return setScale(scale, RoundingMode.HALF_UP).toPlainString()
}
