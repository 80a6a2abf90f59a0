// Stand-in for the HMS framework StringUtils: null-safe string comparison.
package com.huawei.hms.framework.common;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * True when both are null or equal.
     */
    public static boolean strEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
