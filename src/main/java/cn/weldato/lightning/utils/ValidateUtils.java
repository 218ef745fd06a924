/*
 * Matches typed text against fixed patterns. The pattern checks trim the text first, so
 * surrounding spaces never make a value fail, and they always reject null.
 */
package cn.weldato.lightning.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what users type: phone numbers, e-mail addresses, verification codes.
 */
public class ValidateUtils {

    /** Mainland mobile numbers: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** Verification codes have 4 or 6 digits. */
    private static final Pattern CODE = Pattern.compile("^(\\d{4}|\\d{6})$");

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isValidPhone(String text) {
        return isMobileNumber(text);
    }

    public static boolean isPhone(String text) {
        return isMobileNumber(text);
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    public static boolean isValidEmail(String text) {
        return isEmail(text);
    }

    /** Whether the text is meant as an e-mail address (it has an @), valid or not. */
    public static boolean looksLikeEmail(String text) {
        return text != null && text.contains("@");
    }

    public static boolean isNumeric(String text) {
        // Null and empty give false, and unlike the pattern checks nothing is trimmed, so " 12"
        // fails.
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    /** A code that is not 4 or 6 digits. */
    public static boolean isInvalidCode(String code) {
        // Null counts as invalid, and so does "12345", since five digits fail the pattern.
        return code == null || !CODE.matcher(code.trim()).matches();
    }
}
