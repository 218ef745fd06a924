/*
 * One static read that forwards to AppConfig's thousands-separator setting, so the two always
 * agree.
 */
package cn.weldato.lightning.config;

/**
 * Preference reads for the payment lists.
 */
public class SharedPreferencesUtils {

    /** Whether amounts show thousands separators; see {@link AppConfig#isAmountFormatEnabled()}. */
    public static boolean isSelf() {
        return AppConfig.isAmountFormatEnabled();
    }
}
