/*
 * Formats and parses times with SimpleDateFormat under Locale.CHINA, in the device's default time
 * zone. Each call builds its own formatter, so no formatter is shared between threads.
 */
package com.garvalix.bbd.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具；聊天消息的 createTime 格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentTime() {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * Converts a createTime string to epoch milliseconds. Null, or text that does not parse, gives
     * 0.
     */
    public static long toMillis(String time) {
        if (time == null) {
            return 0;
        }
        try {
            // parse reads from the start of the string and ignores any text after the part the
            // pattern matches.
            return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * pattern can be any SimpleDateFormat pattern, and an invalid one throws
     * IllegalArgumentException.
     */
    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
}
