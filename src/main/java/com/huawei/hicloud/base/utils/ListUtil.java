/*
 * Static helpers that let callers test or count a collection without checking it for null first.
 */
package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

import java.util.Collection;

/**
 * Null-tolerant collection helpers: a null collection counts as empty, with size 0.
 */
public final class ListUtil {
    private ListUtil() {
    }

    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(@Nullable Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * Same result as size; both names give 0 for null.
     */
    public static int getSize(@Nullable Collection<?> collection) {
        return size(collection);
    }
}
