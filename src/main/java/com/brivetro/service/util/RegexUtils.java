package com.brivetro.service.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Mainland mobile number, the same rule VerifyPhoneFragment applies.
     */
    public static final String REGEX_MOBILE = "^1(3|4|5|7|8)[0-9]{9}$";

    /**
     * True when the whole input matches; false for null.
     */
    public static boolean isMatch(String input, String regex) {
        return input != null && Pattern.matches(regex, input);
    }

    public static boolean isMobile(String input) {
        return isMatch(input, REGEX_MOBILE);
    }

    /**
     * First part of the input that matches, e.g. "(?<=deviceSN=)\\w*" gives the SN; "" if none.
     */
    public static String getString(String input, String regex) {
        if (input == null) {
            return "";
        }
        Matcher matcher = Pattern.compile(regex).matcher(input);
        return matcher.find() ? matcher.group() : "";
    }
}
