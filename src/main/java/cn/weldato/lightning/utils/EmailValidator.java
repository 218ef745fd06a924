/*
 * Gives the registration screens their account name checks, answering with ValidateUtils' email
 * and mobile-number rules unchanged.
 */
package cn.weldato.lightning.utils;

/**
 * Account name checks of the registration screens; see {@link ValidateUtils}.
 */
public class EmailValidator {

    public static boolean isValid(String email) {
        return ValidateUtils.isEmail(email);
    }

    public static boolean isPhoneNumber(String text) {
        return ValidateUtils.isMobileNumber(text);
    }
}
