package com.huawei.quickcard.utils;

/**
 * Text helpers of the quick-card engine.
 */
public final class StrUtils {
    private StrUtils() {
    }

    public static String null2Empty(String text) {
        return text == null ? "" : text;
    }

    /**
     * The number as a name part: its decimal digits, a leading "_" in place of the minus sign
     * (-12 gives "_12").
     */
    public static String int2String(int value) {
        return value < 0 ? "_" + Integer.toString(value).substring(1) : Integer.toString(value);
    }
}
