/*
 * Checks each edit by the whole text it would leave.
 */
package cn.weldato.lightning.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets an amount field hold only an amount of money: digits with at most one decimal point and two
 * decimals. An edit that would give anything else is refused.
 */
public class AmountInputFilter implements InputFilter {

    private static final Pattern AMOUNT = Pattern.compile("^\\d*(\\.\\d{0,2})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The kept text before the change, then the inserted part, then the rest: "12.3" plus a
        // typed "4" gives "12.34", which is accepted, while "12.345" is refused and "" and "."
        // both pass.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // null keeps the edit, and "" drops what was typed.
        return AMOUNT.matcher(result).matches() ? null : "";
    }
}
