package com.huawei.quickcard.base.utils;

import java.util.regex.Pattern;

/**
 * Small checks of the engine base.
 */
public final class Utils {
    private static final Pattern INT_NUM = Pattern.compile("\\s*[-+]?\\d{1,9}\\s*");

    private Utils() {
    }

    /**
     * Whether the text is a whole number that fits an int of at most nine digits ("12", "-3").
     */
    public static boolean isIntNum(String text) {
        return text != null && INT_NUM.matcher(text).matches();
    }
}
