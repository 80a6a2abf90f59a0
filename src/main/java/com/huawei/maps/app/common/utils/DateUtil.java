/*
 * Formats dates as text with SimpleDateFormat, building a new formatter on each call. It formats a
 * given Date with a given pattern, or the current time either in a named zone or with a caller's
 * pattern in the default or English locale.
 */
package com.huawei.maps.app.common.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * date formatting utility class
 *
 */
public class DateUtil {

    /**
     * format a date with the given pattern
     *
     * @param date   Date object
     * @param layout format
     * @return String
     */
    public static String formatDate(Date date, String layout) {
        // A null date or a null or empty pattern is logged and yields an empty string; an invalid
        // pattern is caught below with the same result.
        if (date == null || TextUtils.isEmpty(layout)) {
            LogM.logError("DateUtil", "formatTime: param is empty");
            return "";
        }
        SimpleDateFormat dateFormat;
        try {
            dateFormat = new SimpleDateFormat(layout, Locale.ENGLISH);
        } catch (IllegalArgumentException e) {
            LogM.logError("DateUtil", "formatTime failed: wrong pattern");
            return "";
        }
        return dateFormat.format(date);
    }

    public static String formatTimeWithZone(String timeZone) {
        // Gives hours and minutes, then the short weekday in the Chinese locale; an unknown zone
        // ID falls back to GMT, as TimeZone.getTimeZone does.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmm EE", Locale.CHINA);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    public static String formatDateDefaultLocale(String formatType) {
        Date date = new Date();
        // Unlike formatDate, an invalid pattern throws IllegalArgumentException here.
        SimpleDateFormat format = new SimpleDateFormat(formatType, Locale.getDefault());
        return format.format(date);
    }

    public static String formatDateEnglish(String formatType) {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(formatType, Locale.ENGLISH);
        return format.format(date);
    }
}
