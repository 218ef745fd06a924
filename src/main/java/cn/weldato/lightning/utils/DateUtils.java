/*
 * Formats a timestamp in the device time zone, building a US-locale formatter on each call, so
 * digits and names never follow the device language.
 */
package cn.weldato.lightning.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text.
 */
public class DateUtils {

    /** time (ms since 1970) in pattern, e.g. "MM/dd/yyyy". */
    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }
}
