package app.util;

import app.util2.PhoneNumberValidator;

/**
 * Tells a phone number from a user name at login.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    public static boolean isPhoneNumber(String text) {
        return PhoneNumberValidator.isMobileNumber(text);
    }
}
