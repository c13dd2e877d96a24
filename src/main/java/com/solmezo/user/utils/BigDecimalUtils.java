/*
 * Reads amount texts into BigDecimal through one shared parser, so rounding and comparing never
 * pass through float or double, and bad text counts as zero in both.
 */
package com.solmezo.user.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and counter texts: rounding for display and comparing amounts without float errors.
 */
public class BigDecimalUtils {

    /**
     * Rounds a numeric text half up to the given number of decimals, e.g. ("12.345", 2) gives
     * "12.35". Empty or non-numeric text counts as 0.
     */
    public static String round(String value, int scale) {
        // toPlainString keeps exponents out of the result: round("1234", -2) sets the value to
        // 1.2E+3 and prints "1200".
        return toDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * True when a is greater than b.
     */
    public static boolean compare(String a, String b) {
        // compareTo ignores scale, so "1.50" against "1.5" gives false; two unparsable texts both
        // become zero and also give false.
        return toDecimal(a).compareTo(toDecimal(b)) > 0;
    }

    /**
     * Null and "" give zero, " 5 " parses as 5 after the trim, and "1,000" throws
     * NumberFormatException and becomes zero.
     */
    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
