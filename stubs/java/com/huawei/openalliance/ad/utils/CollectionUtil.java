// Stand-in for the HUAWEI Ads SDK's collection helper (com.huawei.openalliance.ad.utils.CollectionUtil), which no
// registry serves.
package com.huawei.openalliance.ad.utils;

import java.util.Map;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    /**
     * True for a null or empty map.
     */
    public static boolean a(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
