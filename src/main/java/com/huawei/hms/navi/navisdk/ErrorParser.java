package com.huawei.hms.navi.navisdk;

import java.util.List;

/**
 * Index access to lists that may be null or shorter than the index asked.
 */
public final class ErrorParser {
    private ErrorParser() {
    }

    /**
     * The element at index, or null when the list is null or the index is out of range.
     */
    public static <T> T getItemSafely(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}
