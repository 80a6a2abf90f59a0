package com.huawei.hvi.ability.util;

import android.text.TextUtils;

import com.huawei.hvi.ability.component.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间转换
 *
 */
public final class TimeUtils {
    private static String TAG = "TimeUtils";

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own map of formatters.
     */
    public static ThreadLocal<HashMap<String, SimpleDateFormat>> FORMAT_CACHE;

    static {
        TimeZone.getDefault().getID();
        FORMAT_CACHE = new ThreadLocal<HashMap<String, SimpleDateFormat>>() {

            public HashMap<String, SimpleDateFormat> createFormatMap() {
                return new HashMap<>();
            }

            @Override
            public HashMap<String, SimpleDateFormat> initialValue() {
                return createFormatMap();
            }
        };
    }

    /**
     * 使用指定的格式格式化时间
     *
     * @param timestamp 要格式化的时间
     * @param type 格式
     * @return 格式化后的日期
     */
    public static String formatTime(final long timestamp, final String type) {
        // A null type returns null here. An empty type falls through to the default pattern in
        // getCachedFormat.
        if (type == null) {
            Logger.logInfo(TAG, "Invalid type,please check");
            return null;
        }
        final SimpleDateFormat format = getFormat(type, Locale.US);
        return format.format(timestamp);
    }


    /**
     * 格式化当前的时间
     *
     * @return 格式化后的时间
     */
    public static String formatCurrentTime(final String type) {
        final SimpleDateFormat format = getDefaultLocaleFormat(type);
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    /**
     * 获取本地日期格式化工具
     *
     * @param type 时间表示的格式
     * @return 日期格式化工具
     */
    public static SimpleDateFormat getDefaultLocaleFormat(String type) {
        return getFormat(type, Locale.getDefault());
    }

    /**
     * 获取日期格式化工具
     *
     * @param type 时间表示的格式
     * @param local {@link Locale}
     * @return 日期转换工具
     */
    public static SimpleDateFormat getFormat(String type, final Locale local) {
        // Uses the default time zone as it is at the moment of the call.
        return getCachedFormat(type, local, TimeZone.getDefault());
    }

    /**
     * 获取日期格式化工具
     *
     * @param type 日期格式的表示
     * @param locale {@link Locale}
     * @param timeZone {@link TimeZone}
     * @return 日期转化工具{@link SimpleDateFormat}
     */
    public static SimpleDateFormat getCachedFormat(String type, Locale locale, TimeZone timeZone) {
        // A null or empty pattern becomes "yyyy-MM-dd HH:mm:ss". A null locale or zone falls back
        // to the default.
        if (TextUtils.isEmpty(type)) {
            type = "yyyy-MM-dd HH:mm:ss";
        }

        Locale safeLocale = locale;
        if (locale == null) {
            safeLocale = Locale.getDefault();
        }

        TimeZone safeZone = timeZone;
        if (timeZone == null) {
            safeZone = TimeZone.getDefault();
        }
        // The key holds only country and language; for example, Locale.US gives "US,en". Each
        // thread keeps one formatter per locale, and every call overwrites its pattern and zone. A
        // formatter returned earlier therefore changes when the same thread later asks for that
        // locale with another pattern or zone.
        String localeName = safeLocale.getCountry() + "," + safeLocale.getLanguage();
        // 取出缓存中的formator
        SimpleDateFormat cachedFormat = FORMAT_CACHE.get().get(localeName);
        if (cachedFormat != null) {
            String cachedType = cachedFormat.toPattern();
            if (!cachedType.equals(type)) {
                /**
                 * Updates the DateFormat pattern with the given pattern string.The pattern
                 * string should comply with the rules of {@link SimpleDateFormat}. Please note
                 * that the pattern string currently used in this format is replaced with the
                 * new pattern string.
                 **/
                cachedFormat.applyPattern(type);
            }
            cachedFormat.setTimeZone(safeZone);
            return cachedFormat;
        }

        SimpleDateFormat theCachedFormat = new SimpleDateFormat(type, safeLocale);
        theCachedFormat.setTimeZone(safeZone);

        // 格式化器没能从缓存取出，则将其放在缓存以待使用
        FORMAT_CACHE.get().put(localeName, theCachedFormat);
        return theCachedFormat;
    }

    /**
     * 使用缺省的初始化Formatter的pattern，格式化时间字符串
     *
     * @param time  时间字符串
     * @return 时间
     */
    public static long parseDefaultTime(String time) {
        return parseTime(time,  "yyyyMMddHHmmss");
    }

    /**
     * 格式化时间
     *
     * @param time  传来的时间
     * @param format 时间格式
     * @return 时间
     */
    public static long parseTime(String time, String format) {
        // Null input gives 0 and an unparseable string gives -1. Parsing uses Locale.US and the
        // default time zone.
        if (time == null || format == null) {
            return 0;
        }
        SimpleDateFormat simpleDateFormat = getFormat(format, Locale.US);
        long parseLong;
        try {
            parseLong = Long.parseLong(simpleDateFormat.parse(time).getTime() + "");
        } catch (ParseException e) {
            parseLong = -1;
            Logger.logVerbose(TAG, "parseLongTime error, time = " + time + ", format = " + format);
        }
        return parseLong;
    }
}
