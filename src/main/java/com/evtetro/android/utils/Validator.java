package com.evtetro.android.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Checks for empty text and for phone number and e-mail formats.
 */
public final class Validator {
    /**
     * An optional leading "+" and 6 to 15 digits, e.g. "85261234567" or "+4915112345678".
     */
    private static final Pattern PHONE_NO = Pattern.compile("^\\+?\\d{6,15}$");

    private Validator() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isPhoneNo(String text) {
        return text != null && PHONE_NO.matcher(text.trim()).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }
}
