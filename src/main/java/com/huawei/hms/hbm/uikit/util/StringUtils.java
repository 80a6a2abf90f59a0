/*
 * Treats null, "", and the literal words "null" or "NULL" as empty; "Null" and whitespace are not.
 */
package com.huawei.hms.hbm.uikit.util;

public class StringUtils {
    public static boolean isEmpty(String value) {
        return value == null || "".equals(value) || "null".equals(value) || "NULL".equals(value);
    }
}
