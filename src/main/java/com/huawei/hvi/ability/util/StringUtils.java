package com.huawei.hvi.ability.util;

import android.text.TextUtils;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * 字符串处理+工具类
 *
 */
public final class StringUtils {
    private static final String TAG = "StringUtils";

    /**
     * bytesToHexString
     *
     * @param src byteArr
     * @return 十六进制字符串
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < src.length; i++) {
            // The mask keeps negative bytes within 0..255. Without it, -1 would become "ffffffff"
            // instead of "ff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Single-digit values get a leading zero, so every byte becomes exactly two
            // characters. A null array throws.
            if (hv.length() == 1) {
                stringBuilder.append('0');
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 字符串切分的工具方法，是对substring()的加强版。
     * 避免了split()方法对某些特殊字符的特殊处理，和substring的异常问题
     *
     * @param input 待切分的字符串
     * @param start 起始索引
     * @return 获取子字符串
     */
    public static String substringFrom(String input, int start) {
        // Null and empty input come back unchanged.
        if (StringUtils.isEmpty(input)) {
            return input;
        }
        try {
            return input.substring(start);
        } catch (IndexOutOfBoundsException ex) {
            // An out-of-range index returns the whole input instead of throwing. For example,
            // substringFrom("abc", 5) gives "abc".
            return input;
        }
    }

    /**
     * 字符串切分的工具方法，是对substring()的加强版。
     * 避免了split()方法对某些特殊字符的特殊处理，和substring的异常问题
     *
     * @param input 待切分的字符串
     * @param start 起始索引
     * @param end 终止索引
     * @return 获取子字符串
     */
    public static String substringBetween(String input, int start, int end) {
        if (StringUtils.isEmpty(input)) {
            return input;
        }
        try {
            return input.substring(start, end);
        } catch (IndexOutOfBoundsException ex) {
            // Callers cannot tell a bad range from a full-length slice, since both return the
            // whole input.
            return input;
        }
    }

    /**
     * 指定Locale的格式化输出
     *
     * @param locale 本地化
     * @param format 格式化方式
     * @param args 格式化参数
     * @return String
     */
    public static String formatLocale(Locale locale, String format, Object... args) {
        if (TextUtils.isEmpty(format)) {
            // An empty format returns null, not "". A malformed format or mismatched arguments
            // also give null.
            return null;
        }

        try {
            return String.format(locale, format, args);
        } catch (IllegalFormatException e) {
            Logger.logInfo(TAG,"IllegalFormatException happened.");
        }
        return null;
    }

    /**
     * 英文地区化格式化输出
     *
     * @param format 格式化方式
     * @param args 格式化参数
     * @return String
     */
    public static String formatUs(String format, Object... args) {
        return formatLocale(Locale.US, format, args);
    }

    /**
     * 是否blank有效
     *
     * @param str 字符串
     * @return 是否blank有效
     */
    public static boolean isBlank(String str) {
        // Whitespace-only strings count as blank, because trim removes all characters up to and
        // including space.
        return (str == null) || (str.length() == 0) || ("".equals(str.trim()));
    }

    /**
     * 是否空有效
     *
     * @param str 字符串
     * @return 是否空有效
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }


    /**
     * 安全地比较两个String是否相等
     *
     * @param str 字符串
     * @param anotherStr 字符串（比较）
     * @return 是否相等
     */
    public static boolean equalsSafe(String str, String anotherStr) {
        if (str == null) {
            // Two nulls are treated as equal.
            return anotherStr == null;
        } else {
            return str.equals(anotherStr);
        }
    }

    /**
     * isNotBlank
     *
     * @param str 字符串
     * @return 是否Blank不满足
     */
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * isNotEmpty
     *
     * @param str 字符串
     * @return 是否空不满足
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() != 0;
    }

    /**
     * toLowerCaseUs
     *
     * @param str 字符串
     * @return 字符串转小写
     */
    public static String toLowerCaseUs(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        // A fixed locale avoids locale-specific case rules, such as the Turkish dotless i changing
        // results.
        return str.toLowerCase(Locale.US);
    }

    /**
     * toUpperCaseUs
     *
     * @param str 字符串
     * @return 字符串转大写
     */
    public static String toUpperCaseUs(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        return str.toUpperCase(Locale.US);
    }
}
