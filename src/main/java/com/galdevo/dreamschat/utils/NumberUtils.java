package com.galdevo.dreamschat.utils;

import java.util.Locale;

public class NumberUtils {

    private NumberUtils() {
    }

    /**
     * Counts from ten thousand on in 万 with one decimal: 9999 stays "9999", 12345 gives "1.2万".
     */
    public static String formatBigNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format(Locale.CHINA, "%.1f万", num / 10000f);
    }
}
