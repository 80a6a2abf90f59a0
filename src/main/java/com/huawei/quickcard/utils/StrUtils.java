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
}
