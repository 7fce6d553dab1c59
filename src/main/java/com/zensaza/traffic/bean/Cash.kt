package com.zensaza.traffic.bean

import unnamed.NumberFormatUtils
import java.math.RoundingMode

class Cash {
    var userCash: Int = 0 // 用户账户现金

    fun getMoney(): String {
        return NumberFormatUtils.format(userCash.toDouble() * 1f / 10000, 2, RoundingMode.HALF_UP, false)
    }
}
