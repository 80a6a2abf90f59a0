/*
 * Converts server times into display strings. One method turns an ISO-style string ending in a
 * literal Z into device-local "yyyy/MM/dd HH:mm". The other turns a millisecond timestamp string
 * into "yyyy/MM/dd". Each call creates its own SimpleDateFormat, which is not thread-safe.
 */
package com.huawei.lives.utils;

import android.text.TextUtils;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * AwardTimeUtil
 *
 */
public class AwardTimeUtil {
    private static final String TAG = "AwardTimeUtil";

    /**
     * format server time
     *
     * @param serverTime serverTime
     * @return time
     */
    public static String formatServerTime(String serverTime) {
        // A null or empty input returns "" without parsing.
        if (TextUtils.isEmpty(serverTime)) {
            Logger.warn(TAG, "serverTime is empty");
            return "";
        }
        String formatTime = "";
        // The 'Z' in the pattern is a literal character. A string carrying fractional seconds such
        // as ".123Z" fails to parse and yields "".
        SimpleDateFormat srcSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        // The input is read as GMT and printed in the default zone. For example, 08:30Z shows as
        // 16:30 on a device set to GMT+8.
        srcSdf.setTimeZone(TimeZone.getTimeZone("GMT+:00:00"));
        try {
            final Date srcDate = srcSdf.parse(serverTime);
            if (srcDate == null) {
                Logger.warn(TAG, "srcDate parse error");
                return formatTime;
            }
            SimpleDateFormat destSdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
            destSdf.setTimeZone(TimeZone.getDefault());
            formatTime = destSdf.format(srcDate);
            Logger.debug(TAG, "formatTime: " + formatTime);
        } catch (ParseException e) {
            // A parse failure returns the initial "" value.
            Logger.debug(TAG, "ParseException e: " + e.getMessage());
            Logger.error(TAG, "ParseException");
        }
        return formatTime;
    }

    /**
     * get formatted timestamp
     *
     * @param timestamp timestamp
     * @return formatted time
     */
    public static String formatTimestamp(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        // A null or non-numeric input falls back to 0L and formats as the epoch day in the default
        // zone.
        long msTimestamp = StringUtils.toLong(timestamp, 0L);
        // convert millisecond to date
        return sdf.format(new Date(msTimestamp));
    }
}
