package com.huawei.hvi.ability.util;

/**
 * Number parsing that falls back to a default instead of throwing.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /**
     * Parses a decimal int (surrounding blanks allowed); null or bad text gives the default.
     */
    public static int parseInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Parses a decimal long (surrounding blanks allowed); null or bad text gives the default.
     */
    public static long parseLong(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
