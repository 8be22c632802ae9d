package app.util2;

import java.util.regex.Pattern;

/**
 * Checks a mainland China mobile number: 11 digits starting with 13 to 19.
 */
public final class PhoneNumberValidator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private PhoneNumberValidator() {
    }

    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number.trim()).matches();
    }

    public static boolean isValidPhoneNumber(String number) {
        return isMobileNumber(number);
    }
}
