package com.huawei.petal.ride.travel.message.uitls;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the driver chat messages, in the device's language: a date in a given pattern and the
 * name of a weekday.
 */
public final class MessageTimeUtil {
    private MessageTimeUtil() {
    }

    /**
     * Formats the date in the default time zone.
     *
     * @param date    the message time
     * @param pattern a SimpleDateFormat pattern, such as "HH:mm" or "MM-dd HH:mm"
     * @return the formatted time
     */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The weekday's full name.
     *
     * @param dayOfWeek a Calendar day: Calendar.SUNDAY (1) to Calendar.SATURDAY (7)
     * @return its name, or an empty string for any other value
     */
    public static String getWeekdayName(int dayOfWeek) {
        String[] weekdays = DateFormatSymbols.getInstance(Locale.getDefault()).getWeekdays();
        if (dayOfWeek < 1 || dayOfWeek >= weekdays.length) {
            return "";
        }
        return weekdays[dayOfWeek];
    }
}
