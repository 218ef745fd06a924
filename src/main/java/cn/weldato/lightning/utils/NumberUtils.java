/*
 * Formats a number by passing it straight to CommonUtils.formatNumber.
 */
package cn.weldato.lightning.utils;

/**
 * Number formats of the statistics page; see {@link CommonUtils#formatNumber(double)}.
 */
public class NumberUtils {

    public static String format(double number) {
        return CommonUtils.formatNumber(number);
    }
}
