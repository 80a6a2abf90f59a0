package com.huawei.hvi.ability.util;

import com.huawei.hvi.ability.component.log.Logger;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * 字符串工具类
 *
 */
public final class CharsetUtils {
    /**
     * byte[] 转 UTF_8 String
     *
     * @param bytes 待转换值
     * @return String for bytes
     */
    public static String bytesToString(byte[] bytes) {
        // Null in gives null out, unlike stringToBytes, which returns an empty array.
        if (bytes == null) {
            return null;
        }
        try {
            // UTF-8 support is required on every Java platform, so the catch branch is not
            // expected to run.
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.logException("CharsetUtils", "bytesAsString:", e);
            return null;
        }
    }

    /**
     * String 转 UTF_8 bytes[]
     *
     * @param text 待转换值
     * @return bytes[] for String
     */
    public static byte[] stringToBytes(String text) {
        if (text == null) {
            // Null gives an empty array, so callers never receive null from this method.
            return new byte[0];
        }
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.logException("CharsetUtils", "stringAsBytes:", e);
            return new byte[0];
        }
    }

    /**
     * 判断指定的编码格式是否支持
     *
     * @param charsetName 编码格式
     * @return true表示支持
     */
    public static boolean isSupportedCharset(String charsetName) {
        boolean canSupported = false;
        try {
            // Charset.isSupported throws on a malformed name; the catch below turns that into
            // false.
            if (null != charsetName && Charset.isSupported(charsetName)) {
                canSupported = true;
            }
        } catch (Exception ex) {
            // 非法的编码名视为不支持
        }

        return canSupported;
    }

    /**
     * 获取指定的编码格式
     *
     * @return 编码格式
     */
    public static String defaultCharset() {
        return "UTF-8";
    }

    /**
     * 如果入参为null 或者不支持，则返回默认的字符串编码格式
     *
     * @param charset 编码格式
     * @return 编码格式
     */
    public static String charsetOrDefault(String charset) {
        // An unsupported or null name, for example "no-such-set", yields "UTF-8".
        return isSupportedCharset(charset) ? charset : defaultCharset();
    }
}
