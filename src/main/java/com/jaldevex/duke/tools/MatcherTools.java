/*
 * Checks phone and email strings against fixed patterns; null input returns false instead of
 * throwing.
 */
package com.jaldevex.duke.tools;

import java.util.regex.Pattern;

public class MatcherTools {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isPhoneMatchered(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isEmailMatchered(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
