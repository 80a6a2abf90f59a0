package com.huawei.maps.app.common.utils;

import java.util.Collection;
import java.util.Map;

public final class ValidateUtil {

    /**
     * Check if the string is blank( null or trim's length is 0 ) or not.
     *
     * @param text The text to check.
     * @return true if blank otherwise false.
     */
    public static boolean isBlank(String text) {
        // trim() removes all characters up to U+0020, so " \t\n" counts as blank.
        return text == null || text.trim().length() == 0;
    }

    /**
     * Check if the collection is null or empty.
     *
     * @param <T>        entry type
     * @param collection The collection to check.
     * @return true if null or empty otherwise false.
     */
    public static <T> boolean isEmptyCollection(Collection<T> collection) {
        // A null container and an empty one give the same result, so callers need no separate null
        // check.
        return collection == null || collection.isEmpty();
    }

    /**
     * Check if the map is null or empty.
     *
     * @param <T>   key type
     * @param <K>   value type
     * @param inMap The map to check.
     * @return true if null or empty otherwise false.
     */
    public static <T, K> boolean isEmptyMap(Map<T, K> inMap) {
        return inMap == null || inMap.isEmpty();
    }

    /**
     * Check if the array is null or empty.
     *
     * @param <T>     array element type
     * @param inArray The array to check.
     * @return true if null or empty otherwise false.
     */
    public static <T> boolean isEmptyArray(T[] inArray) {
        return inArray == null || inArray.length == 0;
    }
}
