package com.galdevo.dreamschat.utils;

import java.util.Calendar;

public class ZodiacUtil {

    /**
     * The sign that begins in each month, January first.
     */
    private static final String[] CONSTELLATIONS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /**
     * The day of the month on which that sign begins.
     */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private ZodiacUtil() {
    }

    public static String date2Constellation(Calendar date) {
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);
        return CONSTELLATIONS[day < START_DAYS[month] ? (month + 11) % 12 : month];
    }
}
