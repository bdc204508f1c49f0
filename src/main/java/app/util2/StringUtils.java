package app.util2;

import java.util.regex.Pattern;

/**
 * Checks for the account fields: mainland mobile numbers, e-mail addresses and passwords.
 */
public class StringUtils {

    /** Mainland China mobile number: 11 digits starting with 13–19. */
    public static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** E-mail address, e.g. "a.b@x-y.com"; the domain needs at least one dot. */
    public static final Pattern EMAIL = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    /** Password: 6 to 12 letters or digits. */
    public static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,12}$");

    /** Null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Null, "" or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isPhoneNumber(CharSequence text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isEmail(CharSequence text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isPassword(CharSequence text) {
        return text != null && PASSWORD.matcher(text).matches();
    }
}
