/*
 * Formats epoch milliseconds as yyyy-MM-dd in the default time zone, and returns the current time
 * or the current time plus one day.
 */
package com.huawei.maps.businessbase.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DatePickerUtil {
    public static String formatDate(Long millis) {
        // A null millis reaches parseLong as "null" and throws.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(Long.parseLong(String.valueOf(millis))));
    }

    public static Long getTodayMillis() {
        return Long.valueOf(System.currentTimeMillis());
    }

    public static Long getTomorrowMillis() {
        // Adds exactly 24 hours, not the start of the next calendar day.
        return Long.valueOf(System.currentTimeMillis() + 86400000);
    }
}
