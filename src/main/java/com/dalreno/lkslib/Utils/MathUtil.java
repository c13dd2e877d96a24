/*
 * Decimal helpers that send double arithmetic through BigDecimal, so results such as 0.1 + 0.2
 * come back as 0.3 instead of carrying binary error. Each method builds BigDecimals from the
 * shortest string form of each double, does one BigDecimal operation and converts the result back
 * to double or long. The methods keep no state and do not depend on each other. sum and the double
 * version of mul are instance methods; the rest are static.
 */
package com.dalreno.lkslib.Utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * 数学工具类
 */
public class MathUtil {

    /**
     * 保留位数及方式
     *
     * @param v            要保留的数
     * @param scale        保留位数
     * @param roundingMode 保留方式
     */
    public static double round(double v, int scale, int roundingMode) {
        // BigDecimal.valueOf starts from the double's canonical string. So 2.675 rounded to scale
        // 2 with ROUND_HALF_UP gives 2.68, not the 2.67 that the exact binary value would give.
        BigDecimal b = BigDecimal.valueOf(v);
        return b.setScale(scale, roundingMode).doubleValue();
    }

    /**
     * 整数值去掉小数部分输出，否则原样输出
     */
    public static String killling(double d) {
        // The cast truncates toward zero. So 3.0 passes the equality test and prints as "3", while
        // 3.5 fails it and prints as "3.5". Values outside int range saturate on the cast, fail
        // the test and print in double form.
        int i = (int) d;
        if (d == i)
            return String.valueOf(i);
        else
            return String.valueOf(d);
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public double sum(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();

    }

    /**
     * 提供精确的减法运算
     */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算
     */
    public double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供精确的除法运算
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 精确到，-1表示不限定位数
     * @return 两除数相除
     */
    public static double div(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A scale of -1 divides to 34 significant digits with DECIMAL128. Any other scale rounds
        // half-up at that many decimal places, e.g. div(1, 3, 2) gives 0.33 and div(2, 3, 2) gives
        // 0.67. A zero divisor throws ArithmeticException.
        if (scale == -1)
            return b1.divide(b2, MathContext.DECIMAL128).doubleValue();
        else
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的向下取整除法运算
     */
    public static double divDown(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Same split as div, but both branches truncate toward zero: divDown(2, 3, 2) gives 0.66
        // and divDown(-2, 3, 2) gives -0.66.
        if (scale == -1)
            return b1.divide(b2, new MathContext(34, RoundingMode.DOWN)).doubleValue();
        else
            return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * 提供精确的乘法运算，结果截断为long
     */
    public static long mul(double v1, long v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The long passes through a double, so it is exact only up to 2^53 in magnitude. The cast
        // truncates the product toward zero: mul(1.5, 3L) computes 4.5 and returns 4.
        return (long) b1.multiply(b2).doubleValue();
    }
}
