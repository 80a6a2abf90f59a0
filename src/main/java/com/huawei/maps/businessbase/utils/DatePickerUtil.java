package com.huawei.maps.businessbase.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DatePickerUtil {
    public static String formatDate(Long l) {
        // A null l reaches parseLong as "null" and throws.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(Long.parseLong(String.valueOf(l))));
    }

    public static Long getTodayMillis() {
        return Long.valueOf(System.currentTimeMillis());
    }

    public static Long getTomorrowMillis() {
        return Long.valueOf(System.currentTimeMillis() + 86400000);
    }
}
