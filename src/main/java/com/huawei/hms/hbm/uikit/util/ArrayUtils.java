/*
 * Null-safe, bounds-checked lookups on lists and arrays that fall back to a caller's default, plus
 * emptiness and size checks that treat null as empty.
 */
package com.huawei.hms.hbm.uikit.util;

import java.util.Collection;
import java.util.List;

public abstract class ArrayUtils {
    /**
     * Falls back for a null or empty list, an index outside 0..size-1, or a stored null element;
     * with a list of size 3, index 3 or -1 returns defaultValue.
     */
    public static <T> T get(List<T> list, int index, T defaultValue) {
        if (isEmpty(list)) {
            return defaultValue;
        }
        if (index >= list.size() || index < 0) {
            return defaultValue;
        }
        T value = list.get(index);
        return value != null ? value : defaultValue;
    }

    /**
     * Applies the same three fallback cases to arrays.
     */
    public static <T> T get(T[] array, int index, T defaultValue) {
        if (isEmpty(array)) {
            return defaultValue;
        }
        if (index >= array.length || index < 0) {
            return defaultValue;
        }
        T value = array[index];
        return value != null ? value : defaultValue;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static <T> int size(List<T> list) {
        return isEmpty(list) ? 0 : list.size();
    }

    public static <T> int size(T[] array) {
        return isEmpty(array) ? 0 : array.length;
    }
}
