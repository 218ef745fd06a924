/*
 * Formats the pieces of the receipt statistics page: the total is written through AmountUtils, the
 * period gets an underline added to its existing paint flags, and a picked slice's row fades in
 * from 30% opacity over 300 ms.
 */
package cn.weldato.lightning.utils;

import android.graphics.Paint;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

/**
 * The receipt statistics page's total, date and picked row.
 */
public class AmountFormatter {

    public static void setAmount(TextView view, double amount) {
        AmountUtils.setAmount(view, amount);
    }

    /** Underlines the period, which the page lets the user change. */
    public static void styleDateView(TextView view) {
        // OR keeps every flag already set, such as antialiasing, and only adds the underline.
        view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /** Makes the row of a picked slice flash in; null (a row not laid out) is left alone. */
    public static void highlightView(View view) {
        if (view == null) {
            return;
        }
        AlphaAnimation flash = new AlphaAnimation(0.3f, 1f);
        flash.setDuration(300L);
        view.startAnimation(flash);
    }
}
