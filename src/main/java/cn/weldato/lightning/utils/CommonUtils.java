/*
 * Keeps the number formatting of older screens in one place: every amount overload hands its
 * arguments to the matching StringUtils.formatAmount, so amounts read the same as on newer
 * screens, and plain numbers get a pattern of at most two decimals.
 */
package cn.weldato.lightning.utils;

import java.text.DecimalFormat;

/**
 * Number formats of the older screens; amounts as {@link StringUtils#formatAmount}.
 */
public class CommonUtils {

    public static String formatAmount(String amount, boolean thousandSplit) {
        return StringUtils.formatAmount(amount, thousandSplit);
    }

    public static String formatAmount(double amount, boolean thousandSplit) {
        return StringUtils.formatAmount(amount, thousandSplit);
    }

    public static String formatAmount(String amount) {
        return StringUtils.formatAmount(amount);
    }

    public static String formatAmount(double amount) {
        return StringUtils.formatAmount(amount);
    }

    public static String formatAmountText(String amount) {
        // Gives the same text as formatAmount(String).
        return StringUtils.formatAmount(amount);
    }

    /** At most two decimals, none shown when not needed: 12.5 gives "12.5", 12 gives "12". */
    public static String formatNumber(double number) {
        // Uses DecimalFormat's default HALF_EVEN rounding and the default locale's decimal
        // separator; a new formatter is built on each call, so none is shared between threads.
        return new DecimalFormat("0.##").format(number);
    }
}
