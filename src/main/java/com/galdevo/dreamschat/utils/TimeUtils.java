package com.galdevo.dreamschat.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    public static String timeFormat(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * e.g. 2019-05-08
     */
    public static String formatDateByHyphen(long millis) {
        return timeFormat(millis, "yyyy-MM-dd");
    }

    /**
     * e.g. 2019年05月08日
     */
    public static String formatDateByChinese(long millis) {
        return timeFormat(millis, "yyyy年MM月dd日");
    }

    /**
     * Date and time, the year left out when it is this year: 05-08 14:30, 2018-05-08 14:30.
     */
    public static String formatDateWithoutThisYearAndDetail(long millis) {
        return timeFormat(millis, isThisYear(millis) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
    }

    /**
     * Time between then and now as the largest whole unit, with the suffix: 刚刚, 5分钟前, 3小时前, 2天前.
     */
    public static String getLeaveTimeFormNow(long millis, String suffix) {
        long gap = Math.abs(System.currentTimeMillis() - millis);
        if (gap < MINUTE) {
            return "刚刚";
        }
        if (gap < HOUR) {
            return gap / MINUTE + "分钟" + suffix;
        }
        if (gap < DAY) {
            return gap / HOUR + "小时" + suffix;
        }
        return gap / DAY + "天" + suffix;
    }

    /**
     * A count-down as hours, minutes and seconds, two digits each; the hours run past 24: 25:03:09.
     */
    public static String getLeaveTimeWithSecond2WithoutDay(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * A message time seen from today: 14:30 today, 昨天 14:30, 05-08 this year, else 2018-05-08.
     */
    public static String getRelatedDayFormat(long millis) {
        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        long today = startOfToday.getTimeInMillis();
        if (millis >= today) {
            return timeFormat(millis, "HH:mm");
        }
        if (millis >= today - DAY) {
            return "昨天 " + timeFormat(millis, "HH:mm");
        }
        return timeFormat(millis, isThisYear(millis) ? "MM-dd" : "yyyy-MM-dd");
    }

    private static boolean isThisYear(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }
}
