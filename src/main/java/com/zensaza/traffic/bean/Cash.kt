/*
 * Holds an integer cash amount and formats it as money by dividing by 10000 to two decimals, e.g.
 * 12345 becomes 1.23.
 */
package com.zensaza.traffic.bean

import unnamed.NumberFormatter
import java.math.RoundingMode

class Cash {
    var userCash: Int = 0 // 用户账户现金

    fun getMoney(): String {
        return NumberFormatter.format(userCash.toDouble() * 1f / 10000, 2, RoundingMode.HALF_UP, false)
    }
}
