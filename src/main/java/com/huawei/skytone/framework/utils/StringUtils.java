/*
 * Stateless static helpers for strings: trimming, null-tolerant emptiness checks, regex splitting
 * and last-segment extraction, range replacement, parsing into numbers and booleans with a
 * fallback, repetition, hex encoding, decimal comparison, joining, display-width counting and
 * masking. Most methods turn null or empty input into an empty result or the supplied default
 * instead of throwing, and isEmpty is the shared guard the others call first. The splitting
 * helpers pass their result through ArrayUtils.isEmptyStringArray, and when it reports the array
 * empty the caller gets a fresh zero-length array.
 */
package com.huawei.skytone.framework.utils;

import android.text.TextUtils;

import com.huawei.skytone.framework.log.Logger;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

/**
 * 字符串操作
 *
 */
public abstract class StringUtils {

    public static class CompareRes {
    }

    /**
     * 首尾空白过滤（包括不间断空格）
     *
     * @param value 原始字符串
     * @return 过滤后的字符串，为空时返回空串
     */
    public static String trimWhitespace(String value) {
        // Null and zero-length input both give an empty string, so callers never receive null.
        if (isEmpty(value)) {
            return "";
        }

        int end = value.length();
        int start = 0;
        // Skips every leading char at or below the space code point, which covers control
        // characters as well as spaces, plus the no-break space that String.trim keeps. Example: a
        // no-break space, a space, "ab" and a tab end with start=2 and end=4 and return "ab".
        while (start < end && (value.charAt(start) <= ' ' || value.charAt(start) == '\u00a0')) {
            start++;
        }

        // The start < end guard stops both loops on an all-blank string, leaving start equal to
        // end and an empty result.
        while (start < end && (value.charAt(end - 1) <= ' ' || value.charAt(end - 1) == '\u00a0')) {
            end--;
        }

        // Returns the same instance when nothing was trimmed, avoiding a copy.
        return start > 0 || end < value.length() ? value.substring(start, end) : value;
    }

    /**
     * 首尾空格过滤
     *
     * @param value 原始字符串
     * @return 过滤后的字符串，首尾空格不存在
     */
    public static String trimToEmpty(String value) {
        // Null becomes empty; otherwise String.trim removes chars at or below the space code point
        // but keeps the no-break space, unlike trimWhitespace.
        return value == null ? "" : value.trim();
    }

    /**
     * 长度为零判断
     *
     * @param text 字符串
     * @return true为零
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * 长度不为零判断
     *
     * @param text 字符串
     * @return true不为零
     */
    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }


    /**
     * Splits by a regular expression, so metacharacters such as "." or "|" must be escaped by the
     * caller. String.split drops trailing empty strings: "a,b,," split on "," gives ["a", "b"].
     */
    public static String[] split(String text, String regex) {
        if (StringUtils.isEmpty(text)) {
            return new String[]{};
        }
        String[] values = text.split(regex);

        return ArrayUtils.isEmptyStringArray(values) ? new String[]{} : values;
    }

    /**
     * 替换字符串
     *
     * @param text        原始字符串
     * @param replaceText 替换文字
     * @param start       区间开始
     * @param end         区间结束
     * @return 替换后的字符串
     */
    public static String replaceRange(String text, String replaceText, int start, int end) {
        if (text == null) {
            return "";
        }

        // A null replacement deletes the range instead of inserting the text "null".
        if (replaceText == null) {
            replaceText = "";
        }

        // Both bounds are clamped into [0, length] and swapped if reversed, so any int pair is
        // accepted without throwing. Example: "abcdef", "X", 4, 1 needs no clamping, swaps to 1
        // and 4, and returns "aXef".
        int count = text.length();
        if (start < 0) {
            start = 0;
        }

        if (start > count) {
            start = count;
        }

        if (end < 0) {
            end = 0;
        }

        if (end > count) {
            end = count;
        }

        if (start > end) {
            int temp = start;
            start = end;
            end = temp;
        }

        return text.substring(0, start) + replaceText + text.substring(end);
    }

    /**
     * 分割字符串，并可以指定最大分割长度
     *
     * @param text  被分割的字符串
     * @param regex 正则表达式
     * @param limit 最大分割长度
     * @return 分割结果
     */
    public static String[] splitWithLimit(String text, String regex, int limit) {
        if (StringUtils.isEmpty(text)) {
            return new String[]{};
        }
        // The limit follows String.split: a positive limit caps the array length and the last
        // element keeps the rest, so "a,b,c" with limit 2 gives ["a", "b,c"]; zero behaves like
        // split and drops trailing empty strings; a negative limit keeps them.
        String[] values = text.split(regex, limit);

        return ArrayUtils.isEmptyStringArray(values) ? new String[]{} : values;
    }

    /**
     * 转换成布尔值
     *
     * @param value        原字符串
     * @param defaultValue 转换异常的默认值
     * @return 转换完成的布尔值
     */
    public static boolean toBoolean(String value, boolean defaultValue) {
        if (isEmpty(value)) {
            return defaultValue;
        }

        // Matching is exact and case-sensitive and leans toward the default: with a true default
        // only "false" yields false, with a false default only "true" yields true, so "TRUE"
        // returns the default either way.
        if (defaultValue) {
            return !"false".equals(value);
        }

        return "true".equals(value);
    }

    /**
     * 转换成浮点数
     *
     * @param value        原字符串
     * @param defaultValue 转换异常的默认值
     * @return 转换完成的浮点数
     */
    public static double toDouble(String value, double defaultValue) {
        if (isEmpty(value)) {
            return defaultValue;
        }

        try {
            // Double.parseDouble tolerates surrounding whitespace; any text it rejects falls back
            // to the default.
            return Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    /**
     * 转换成浮点数
     *
     * @param value        原字符串
     * @param defaultValue 转换异常的默认值
     * @return 转换完成的浮点数
     */
    public static float toFloat(String value, float defaultValue) {
        if (isEmpty(value)) {
            return defaultValue;
        }

        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    /**
     * 转换成整数
     *
     * @param value        原字符串
     * @param defaultValue 转换异常的默认值
     * @return 转换完成的整数
     */
    public static int toInt(String value, int defaultValue) {
        if (isEmpty(value)) {
            return defaultValue;
        }

        try {
            // Integer.parseInt rejects surrounding spaces and values outside the int range, so "
            // 5" and "3000000000" both return the default.
            return Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    /**
     * 转换成长整数
     *
     * @param value        原字符串
     * @param defaultValue 转换异常的默认值
     * @return 转换完成的长整数
     */
    public static long toLong(String value, long defaultValue) {
        if (isEmpty(value)) {
            return defaultValue;
        }

        try {
            // Same rules as toInt over the long range; a decimal such as "1.5" also gives the
            // default.
            return Long.parseLong(value);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    /**
     * 比较两个是否相等，允许为null
     *
     * @param text1 字符串1
     * @param text2 字符串2
     * @return true为相等
     */
    public static boolean equalsSafe(String text1, String text2) {
        return Objects.equals(text1, text2);
    }

    /**
     * 删除字符串中的所有管道符
     * 输入串为空时，输出串为空
     * 输入串为非空时，输出串不带管道符
     *
     * @param input 输入串
     * @return 输出串
     */
    public static String removePipes(String input) {
        // TextUtils.isEmpty covers null, so null comes back as null and "" as ""; otherwise every
        // literal pipe is removed, e.g. "a|b|" becomes "ab".
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        return input.replace("|", "");
    }

    /**
     * 重复字符多次，返回新的字符组成的字符串
     *
     * @param c           字符
     * @param repeatCount 重复的次数
     * @return 重复后的字符串
     */
    public static String repeatChar(char c, int repeatCount) {
        // Non-positive counts give an empty string before any array is allocated.
        if (repeatCount <= 0) {
            return "";
        }
        char[] array = new char[repeatCount];
        for (int i = repeatCount - 1; i >= 0; i--) {
            array[i] = c;
        }

        return new String(array);
    }

    /**
     * 重复次数
     *
     * @param text        原字符串
     * @param repeatCount 重复的次数
     * @return 重复后的字符串
     */
    public static String repeatString(String text, int repeatCount) {
        // Null text stays null, unlike the empty-string results of most other methods here.
        if (text == null) {
            return null;
        }

        if (repeatCount <= 0) {
            return "";
        }

        int len = text.length();
        // A count of one or an empty text returns the same instance.
        if (repeatCount == 1 || len == 0) {
            return text;
        }

        // Single-character input goes through repeatChar; the next branch sends counts above 8192
        // there as well.
        if (len == 1 && repeatCount <= 8192) {
            return repeatChar(text.charAt(0), repeatCount);
        }

        int totalLen = len * repeatCount;
        if (len == 1) {

            // 特例，只有一个字符，则使用一个字符的方法去处理
            text = repeatChar(text.charAt(0), repeatCount);
            return text;
        }

        // Two-character input fills a char array in pairs from the end: for "ab" with count 3, i
        // takes 4, 2, 0 and writes a at i and b at i + 1, giving "ababab".
        if (len == 2) {

            // 特例，只有两个字符，则使用两个字符的方法去处理
            char ch0 = text.charAt(0);
            char ch1 = text.charAt(1);
            char[] output = new char[totalLen];
            for (int i = repeatCount * 2 - 2; i >= 0; i--, i--) {
                output[i] = ch0;
                output[i + 1] = ch1;
            }

            return new String(output);
        }

        // Longer text is appended repeatCount times into a builder presized to the final length.
        StringBuilder builder = new StringBuilder(totalLen);
        for (int i = 0; i < repeatCount; i++) {
            builder.append(text);
        }

        return builder.toString();
    }

    /*
     * 将字节数组转换为16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        // Each byte is treated as unsigned and written as two lowercase hex digits, so the output
        // is twice as long as the input.
        StringBuffer md5str = new StringBuffer();
        // byte 转为16进制
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Adding 256 maps a signed byte into 0..255: -1 becomes 255 and prints "ff".
            if (digital < 0) {
                digital += 256;
            }
            // Integer.toHexString omits leading zeros, so values below 16 get a zero prefix: 10
            // prints "0a".
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    /**
     * 按十进制数值比较两个字符串
     *
     * @param value1 字符串1
     * @param value2 字符串2
     * @return 比较结果，任一为空或无法解析时返回-2
     */
    public static int compareDecimal(String value1, String value2) {
        // -2 marks empty or unparsable input and lies outside compareTo's -1, 0 and 1, so callers
        // can tell the cases apart.
        if (isEmpty(value1) || isEmpty(value2)) {
            return -2;
        }
        try {
            // BigDecimal.compareTo ignores scale, so "1.0" and "1.00" compare as 0, and "2"
            // against "10" gives -1 by value rather than text order.
            return new BigDecimal(value1).compareTo(new BigDecimal(value2));
        } catch (Exception ex) {
            return -2;
        }
    }

    /**
     * 获取最后一个字符串，以指定符号为分割符
     *
     * @param source 待处理字符串
     * @param sign   分割符号
     * @return 最后一个字符串
     */
    public static String getLastSegment(String source, String sign) {
        if (isEmpty(source)) {
            return "";
        }
        // The separator is a regular expression and trailing empty pieces are dropped, so "a/b/c"
        // and "a/b/" split on "/" give "c" and "b".
        String[] values = source.split(sign);
        if (ArrayUtils.isEmptyStringArray(values)) {
            return "";
        }
        return values[values.length - 1];
    }

    /**
     * 截取开始标记与结束标记之间的字符串
     *
     * @param source   原字符串
     * @param strStart 开始标记，原字符串须以其开头
     * @param strEnd   结束标记
     * @return 截取结果，不满足条件时返回null
     */
    public static String substringBetween(String source, String strStart, String strEnd) {
        String result = null;
        // Source must begin with strStart, and the end marker is searched only after it, so "[ab]"
        // with "[" and "]" yields "ab"; a missing end marker leaves the result null.
        if (StringUtils.isNotEmpty(source) && source.startsWith(strStart)) {
            int index = source.indexOf(strEnd, strStart.length());
            Logger.debugObject("StringUtils", "strStart index : " + index);
            if (index > -1) {
                result = source.substring(strStart.length(), index);
            }
        }
        return result;
    }

    /**
     * 判断字符串是否为null,或去空格后长度是否为0
     *
     * @param string 字符串
     * @param empty  是否去空格true去空格判断
     * @return boolean 是否为空或长度为0
     */
    public static boolean isEmptyOrBlank(String string, boolean empty) {

        // Null or zero length is always blank; whitespace-only text counts as blank only when the
        // flag is true, so "  " gives false with false and true with true.
        if ((null == string) || (0 >= string.length())) {
            return true;
        } else {
            return empty && (0 >= string.trim().length());
        }
    }


    public static String joinList(String separator, List<String> list) {
        // Copies the list into an array and delegates to join.
        return join(separator, list.toArray(new String[list.size()]));
    }

    public static String join(String separator, String... items) {
        if (items == null || items.length <= 0) {
            return "";
        }

        // The first item is appended unchanged while later items are trimmed and null ones become
        // empty: separator "," with " a", " b ", null gives " a,b,". A null or empty array gives
        // an empty string.
        StringBuilder sb = new StringBuilder(items[0]);
        for (int i = 1; i < items.length; i++) {
            sb.append(separator).append(trimToEmpty(items[i]));
        }

        return sb.toString();
    }

    /**
     * 根据实际展示宽度获取字串
     *
     * @param str 输入字串
     * @return 展示宽度
     */
    public static int getDisplayLength(String str) {
        if (isEmpty(str)) {
            return 0;
        }

        int ret = 0;
        // Each char is tested alone against the range U+0391 to U+FFE5, which also includes Greek
        // letters, so "ab" plus one Chinese character measures 4.
        for (int i = 0; i < str.length(); i++) {
            // 汉字的展示长度按2计算
            if (str.substring(i, i + 1).matches("[\u0391-\uFFE5]")) {
                ret += 2;
            } else {
                ret += 1;
            }
        }

        return ret;
    }

    public static String maskOddChars(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        // Every char at an odd index becomes '*', so "abcde" returns "a*c*e"; null and empty input
        // are returned unchanged.
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i % 2 != 0) {
                chars[i] = '*';
            }
        }
        return new String(chars);
    }
}
