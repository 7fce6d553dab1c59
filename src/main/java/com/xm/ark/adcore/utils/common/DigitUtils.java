/*
 * Checks whether a string is made only of characters that Character.isDigit accepts.
 */
package com.xm.ark.adcore.utils.common;

public class DigitUtils {
    /**
     * Null returns false, while an empty string returns true because the loop finds no non-digit;
     * isDigit also accepts Unicode digits outside ASCII, such as Arabic-Indic ones.
     */
    public static boolean isAllDigits(String str) {
        if (str == null) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                return false;
            }
        }
        int i = 0, py;
        for (; i < 10; i++) {
            py = i;
        }
        py = i;
        return true;
    }
}
