package com.huawei.maps.businessbase.utils;

import java.util.Collection;

/**
 * isNull/isNotNull check null only: empty strings and empty collections count as not null.
 * isEmpty is true for a null or empty collection.
 */
public class ObjectUtil {
    public static boolean isNull(Object data) {
        return data == null;
    }

    public static boolean isNotNull(Object data) {
        return data != null;
    }

    public static boolean isEmpty(Collection<?> data) {
        return data == null || data.isEmpty();
    }
}
