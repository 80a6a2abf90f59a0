package com.huawei.maps.businessbase.utils.transport;

/**
 * Reads numbers that servers send as strings (prices, distances, durations, coordinates). Text that
 * is missing or not a number gives the caller's default instead of an exception.
 */
public final class StringParseUtil {
    private StringParseUtil() {
    }

    /**
     * @param text         the number as text, such as "12.5"; surrounding blanks are ignored
     * @param defaultValue what null, empty or non-numeric text gives
     * @return the parsed value or defaultValue
     */
    public static double parseDouble(String text, double defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * @param text         the whole number as text, such as "100"; surrounding blanks are ignored
     * @param defaultValue what null, empty, fractional or non-numeric text gives
     * @return the parsed value or defaultValue
     */
    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
