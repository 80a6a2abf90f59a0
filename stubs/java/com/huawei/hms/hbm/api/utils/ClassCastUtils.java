/*
 * Stand-in for com.huawei.hms.hbm.api.utils.ClassCastUtils of the HBM kit API, which no registry
 * serves: a checked cast that gives null instead of throwing.
 */
package com.huawei.hms.hbm.api.utils;

public class ClassCastUtils {
    public static <T> T cast(Object object, Class<T> clazz) {
        return clazz.isInstance(object) ? clazz.cast(object) : null;
    }
}
