package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

public abstract class StringUtils {
    /**
     * "[0-9]*" also matches the empty string, so matches() on "" is true.
     */
    public static final Pattern digitsPattern = Pattern.compile("[0-9]*");

    /**
     * Determine if a String is null or empty
     */
    public static boolean isNullOrEmpty(@Nullable String str) {
        // Whitespace-only strings such as " " are not treated as empty.
        return str == null || str.length() == 0;
    }
}
