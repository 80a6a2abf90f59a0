package com.huawei.maps.commonui.utils;

public class StringUtils {
    /**
     * Check whether the param string is null or length 0.
     *
     * @param str String to check.
     * @return true if the str is null or length 0.
     */
    public static boolean isEmpty(String str) {
        // A string of only whitespace counts as non-empty.
        return str == null || str.length() == 0;
    }
}
