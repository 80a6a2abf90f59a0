package com.huawei.hms.navi.navisdk;

import java.util.Collection;

public final class CollectionUtil {
    /**
     * True for null as well as for an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
