/*
 * Formats epoch milliseconds in the default time zone with an English locale and a numeric zone
 * offset.
 */
package com.huawei.skytone.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间计算
 *
 */
public abstract class TimeCalculateUtils {

    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.ENGLISH).format(new Date(millis));
    }
}
