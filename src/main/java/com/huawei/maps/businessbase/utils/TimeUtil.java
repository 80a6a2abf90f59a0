package com.huawei.maps.businessbase.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the ride order list and the route reports.
 */
public class TimeUtil {
    private static final String DATE_PATTERN = "yyyy/MM/dd";

    private TimeUtil() {
    }

    /**
     * Formats a millisecond timestamp given as text as a date.
     *
     * @param timestamp milliseconds since the epoch as text
     * @return the date as yyyy/MM/dd, or "" when the text is no number
     */
    public static String formatTimestamp(String timestamp) {
        long millis;
        try {
            millis = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            return "";
        }
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Day of the week of a date, 1 (Sunday) to 7 (Saturday).
     *
     * @param date the date
     * @return the day of the week as text
     */
    public static String getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
    }
}
