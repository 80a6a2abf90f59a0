package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

/**
 * Null-tolerant unboxing. For example, unboxIntOrDefault(null, 5) returns 5, and
 * unboxIntOrDefault(7, 5) returns 7.
 */
public class SafeUnbox {

    /**
     * Unwraps an Integer to an int, returning 0 if the reference was null.
     */
    public static int unboxIntOrZero(@Nullable Integer value) {
        return unboxIntOrDefault(value, 0);
    }

    /**
     * Unwraps an Integer to an int, returning the specified default value if the reference was null.
     */
    public static int unboxIntOrDefault(@Nullable Integer value, int defValue) {
        // Checked before returning, because auto-unboxing a null reference throws
        // NullPointerException.
        if (value == null) {
            return defValue;
        }
        return value;
    }

    /**
     * Unwraps an Boolean to an boolean, returning FALSE if the reference was null.
     */
    public static boolean unboxBooleanOrFalse(@Nullable Boolean value) {
        return unboxBooleanOrDefault(value, false);
    }

    /**
     * Unwraps an Boolean to an boolean, returning the specified default value if the reference was null.
     */
    public static boolean unboxBooleanOrDefault(@Nullable Boolean value, boolean defValue) {
        // Same null guard as the int variant. unboxBooleanOrDefault(null, true) returns true.
        if (value == null) {
            return defValue;
        }
        return value;
    }
}
