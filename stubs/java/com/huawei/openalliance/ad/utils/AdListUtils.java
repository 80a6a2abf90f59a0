// Stand-in for the HUAWEI Ads SDK's list helper (com.huawei.openalliance.ad.utils.AdListUtils).
package com.huawei.openalliance.ad.utils;

import java.util.List;

public final class AdListUtils {
    private AdListUtils() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
