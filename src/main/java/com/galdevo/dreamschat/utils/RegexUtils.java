package com.galdevo.dreamschat.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Mainland mobile number: 11 digits, 1 then 3-9.
     */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    /**
     * An amount in yuan with at most two decimals, no leading zeros: 0.5, 12, 12.30.
     */
    private static final String REGEX_MONEY = "^(0|[1-9]\\d*)(\\.\\d{1,2})?$";
    private static final String REGEX_NUMBER = "^\\d+$";
    private static final String REGEX_URL = "^[a-zA-Z]+://\\S+$";
    /**
     * A path or URL ending in a video file extension, a query string allowed after it.
     */
    private static final String REGEX_VIDEO = "(?i)^\\S+\\.(mp4|3gp|avi|mkv|mov|wmv|flv|rmvb|rm|m4v|webm)(\\?\\S*)?$";
    /**
     * A '%' that does not start an escape of two hex digits.
     */
    private static final Pattern INVALID_PERCENT = Pattern.compile("%(?![0-9a-fA-F]{2})");

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return isMatch(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isMoney(CharSequence input) {
        return isMatch(REGEX_MONEY, input);
    }

    public static boolean isNumber(CharSequence input) {
        return isMatch(REGEX_NUMBER, input);
    }

    public static boolean isURL(CharSequence input) {
        return isMatch(REGEX_URL, input);
    }

    public static boolean isVideo(CharSequence input) {
        return isMatch(REGEX_VIDEO, input);
    }

    /**
     * Escapes each stray '%' as %25, so URLDecoder accepts the value: "50%" gives "50%25", "%E4" stays.
     */
    public static String setValidEncodedWithPercentage(String value) {
        return value == null ? null : INVALID_PERCENT.matcher(value).replaceAll("%25");
    }

    private static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
