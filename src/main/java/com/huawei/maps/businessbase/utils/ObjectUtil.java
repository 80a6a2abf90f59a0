package com.huawei.maps.businessbase.utils;

/**
 * These check null only. Empty strings and empty collections count as not null.
 */
public class ObjectUtil {
    public static boolean isNull(Object data) {
        return data == null;
    }

    public static boolean isNotNull(Object data) {
        return data != null;
    }
}
