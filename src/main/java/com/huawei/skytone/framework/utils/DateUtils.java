/*
 * Converts between date strings, millisecond timestamps and display text. Each call builds a new
 * SimpleDateFormat with Locale.US, so no formatter is shared between calls and pattern output does
 * not depend on the user's locale. Empty or unparsable input becomes 0, the epoch, instead of an
 * exception. That 0 flows through the chained helpers: isNowBetween treats it as an unset bound
 * and returns false. formatSmart and the three display formatters call the platform's
 * DateUtils.formatDateTime with the app context from ContextUtils, which gives locale-aware
 * 24-hour text.
 */
package com.huawei.skytone.framework.utils;

import android.text.TextUtils;

import com.huawei.skytone.framework.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * DateUtils for Time date String.
 */
public abstract class DateUtils {
    private static final long ONE_SECOND_MILLIS = 1000;
    private static final long ONE_MINUTE_MILLIS = 60 * ONE_SECOND_MILLIS;
    private static final long ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;
    private static final long ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS;

    /**
     * Define date pattern interface.
     */
    public interface Pattern {
    }

    /**
     * DATE_PATTERN
     */

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * timestamp time format pattern
     */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Parses and re-formats the string, so with yyyy-MM-dd a one-digit month or day gains a
     * leading zero. Empty or unparsable input yields the epoch in the pattern, in the default time
     * zone.
     */
    public static String normalizeDate(String strdate, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        if (TextUtils.isEmpty(strdate)) {
            return sdf.format(new Date(0));
        }
        try {
            return sdf.format(sdf.parse(strdate));
        } catch (ParseException e) {
            Logger.error("DateUtils", "catch Exception: " + e.getMessage());
            return sdf.format(new Date(0));
        }
    }

    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException,
     * and this method then returns "".
     */
    public static String formatTime(String pattern, long time) {
        try {
            Date date = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
            return sdf.format(date);
        } catch (IllegalArgumentException ie) {
            return "";
        }
    }

    /**
     * A 0 result cannot be told apart from a real epoch timestamp.
     */
    public static long parseTimestamp(final String datetime, final String pattern) {
        if (TextUtils.isEmpty(datetime)) {
            return 0;
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
            return sdf.parse(datetime).getTime();
        } catch (ParseException e) {
            Logger.error("DateUtils", "catch ParseException: " + e.getMessage());
            return 0;
        }
    }

    @SuppressWarnings("static-access")
    public static String convertDateFormat(final String srcDatetime, final String srcPattern,
            final String targetPattern) {
        // If the source does not parse, the result is the epoch in the target pattern, not an
        // empty string.
        return formatTime(targetPattern, parseTimestamp(srcDatetime, srcPattern));
    }

    public static long daysBetween(long start, long end) {
        // Integer division truncates toward zero: 47 hours gives 1 and -47 hours gives -1,
        // whatever calendar days are crossed.
        return (end - start) / ONE_DAY_MILLIS;
    }

    public static long hoursBetween(long start, long end) {
        return (end - start) / ONE_HOUR_MILLIS;
    }

    public static String formatDate(long timestamp) {
        return formatTime(DATE_PATTERN, timestamp);
    }

    /**
     * Gets the current time milliseconds.
     * 
     * @return System.currentTimeMillis
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Both strings must match yyyy-MM-dd HH:mm:ss; if either fails to parse, the result is false.
     */
    public static boolean isNowWithinRange(final String beginTime, final String endTime) {
        return isNowBetween(parseTimestamp(beginTime, TIME_PATTERN), parseTimestamp(endTime, TIME_PATTERN));
    }

    public static boolean isNowBetween(long startTime, long endTime) {
        boolean isWithin = false;

        // A 0 for either bound means unset, and both ends of the range are inclusive.
        if (startTime != 0 && endTime != 0) {
            long currentTime = System.currentTimeMillis();

            isWithin = (currentTime >= startTime && currentTime <= endTime);
        }

        return isWithin;
    }

    public static boolean isToday(long timestamp) {
        // Compares yyyy-MM-dd strings in the default time zone, so this tests the same calendar
        // day, not the last 24 hours.
        return formatDate(timestamp).equals(formatDate(System.currentTimeMillis()));
    }

    /**
     * 根据时间戳与当前时间是否同一天、同一年选择显示格式
     *
     * @param timestamp 时间戳
     * @return 显示格式
     */
    public static String formatSmart(long timestamp) {
        // A zero or negative timestamp is treated as having no time to show.
        if (timestamp <= 0) {
            return "";
        }
        long now = System.currentTimeMillis();
        Calendar time = new GregorianCalendar();
        time.setTimeInMillis(timestamp);
        Calendar today = new GregorianCalendar();
        today.setTimeInMillis(now);
        // The same year, month and day show only the time; the same year shows month, day and
        // time; anything else shows the full date and time.
        if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)
            && time.get(Calendar.MONTH) == today.get(Calendar.MONTH)
            && time.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
            return formatTimeOnly(timestamp);
        }
        if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return formatSameYear(timestamp);
        }
        return formatFullDateTime(timestamp);
    }

    /**
     * 月日及时间（24小时制，不显示年份）
     *
     * @param timestamp long 时间
     * @return String 格式化后的时间
     */
    public static String formatSameYear(long timestamp) {
        return android.text.format.DateUtils.formatDateTime(ContextUtils.getAppContext(),
            timestamp, android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_NO_YEAR
                | android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_24HOUR);
    }

    /**
     * 根据时间戳返回年月日及时间（24小时制）的字符串 ,以当前用户区域设置(Locale)为准，转换为中文显示，或者英文显示
     *
     * @param timestamp long 时间
     * @return String 格式化后的时间
     */
    public static String formatFullDateTime(long timestamp) {
        return android.text.format.DateUtils.formatDateTime(ContextUtils.getAppContext(), timestamp,
                android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_TIME
                        | android.text.format.DateUtils.FORMAT_SHOW_YEAR | android.text.format.DateUtils.FORMAT_24HOUR);
    }

    /**
     * 根据时间戳，以HH:mm格式返回时间戳对应的字符串 ,以当前用户区域设置(Locale)为准，转换为中文显示，或者英文显示
     *
     * @param timestamp long 时间
     * @return String 格式化后的时间
     */
    public static String formatTimeOnly(long timestamp) {
        return android.text.format.DateUtils.formatDateTime(ContextUtils.getAppContext(), timestamp,
                android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_24HOUR);
    }
}
