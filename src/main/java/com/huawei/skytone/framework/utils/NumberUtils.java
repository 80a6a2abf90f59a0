package com.huawei.skytone.framework.utils;

/**
 * Tool class for number processing.
 *
 */
public abstract class NumberUtils {

    /**
     * Converts the specified number to a long value.
     */
    public static long toLongValue(Number number) {
        // Every branch calls longValue, so fractions truncate toward zero: 2.9f becomes 2 and -2.9
        // becomes -2. number must not be null.
        if (number instanceof Integer) {
            return number.longValue();
        } else if (number instanceof Float) {
            return number.longValue();
        } else if (number instanceof Double) {
            return number.longValue();
        }

        return number.longValue();
    }
}
