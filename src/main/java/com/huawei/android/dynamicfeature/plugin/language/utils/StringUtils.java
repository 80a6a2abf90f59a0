/*
 * Static string helpers: mask characters at odd indexes, test a language code against lists picked
 * by a domestic flag, and format with a fixed locale.
 */
package com.huawei.android.dynamicfeature.plugin.language.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Tools for strings
 */
public class StringUtils {
    // if text like : "ABCDE",then result will be A*C*E
    public static String maskOddIndexChars(String key) {
        // Null or empty keys come back unchanged.
        if (TextUtils.isEmpty(key)) {
            return key;
        }
        char[] chars = key.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i % 2 != 0) {
                chars[i] = '*';
            }
        }
        return new String(chars);
    }

    public static boolean isSupportedLanguage(String lang,boolean isDomestic) {
        if(!isDomestic){
            // Calls equals on lang, so lang must not be null.
            return lang.equals("zh")||lang.equals("en")||lang.equals("zz");
        }
        return (lang.equals("zh-CN")) || lang.equals("zh");
    }

    public static String format(String result, Object... args) {
        if (result == null) {
            return "";
        } else {
            // Locale.ROOT keeps output independent of the device locale.
            return String.format(Locale.ROOT, result, args);
        }
    }
}
