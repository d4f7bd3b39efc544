package com.galvotia.bolonggame.utils;

import java.util.regex.Pattern;

/**
 * Phone numbers: an 11-digit mobile number (1 then 3-9) or a fixed line with area code.
 */
public class PhoneValidator {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern FIXED = Pattern.compile("0\\d{2,3}-?\\d{7,8}");

    public static boolean isPhoneNumber(String text) {
        if (text == null) {
            return false;
        }
        String number = text.trim();
        return MOBILE.matcher(number).matches() || FIXED.matcher(number).matches();
    }
}
