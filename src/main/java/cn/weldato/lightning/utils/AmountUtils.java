/*
 * Writes amount into view as a fixed prefix character followed by the text
 * StringUtils.formatAmount makes of it.
 */
package cn.weldato.lightning.utils;

import android.widget.TextView;

/**
 * Shows a total amount in yuan.
 */
public class AmountUtils {

    public static void setAmount(TextView view, double amount) {
        view.setText("\uffe5" + StringUtils.formatAmount(amount));
    }
}
