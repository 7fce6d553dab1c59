/*
 * Formats doubles as decimal strings with a cap on fraction digits. One method rounds away from
 * zero using a decoded pattern with no grouping; the other uses the locale's default pattern with
 * the caller's rounding mode and grouping choice.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 数字格式化帮助类
 */

public class NumberFormatter {


    /**
     * 保留N位小数，远离零方向舍入
     */
    public static String formatRoundUp(double value, int digits) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(""));
            decimalFormat.setMaximumFractionDigits(digits);
            // A grouping size of zero keeps separators out of the digits.
            decimalFormat.setGroupingSize(0);
            // Rounds away from zero: with digits 2, 1.231 becomes 1.24 and -1.231 becomes -1.24.
            decimalFormat.setRoundingMode(RoundingMode.UP);
            return decimalFormat.format(value);
        } catch (Exception e) {
            // Any exception falls back to the plain, unrounded string form of value.
            return value + "";
        }
    }

    /**
     * 保留至多N位小数，按给定方式舍入，grouping 为是否按千分位分组
     */
    public static String format(double value, int digits, RoundingMode roundingMode, boolean grouping) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(digits);
        decimalFormat.setRoundingMode(roundingMode);
        // With grouping on and digits 2, 1234.5678 under HALF_UP gives 1,234.57 where the locale
        // uses comma grouping.
        decimalFormat.setGroupingUsed(grouping);
        return decimalFormat.format(value);
    }

}
