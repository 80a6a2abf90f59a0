package com.huawei.hms.navi.navisdk;

import java.util.Collection;
import java.util.List;

public final class CollectionUtil {
    /**
     * True for null as well as for an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The element at index, or null when the list is null or the index is out of range.
     */
    public static <T> T getOrNull(List<T> list, int index) {
        return ErrorParser.getItemSafely(list, index);
    }
}
