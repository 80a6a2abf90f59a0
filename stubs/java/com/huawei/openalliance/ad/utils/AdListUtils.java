// Stand-in for the HUAWEI Ads SDK's list helper (com.huawei.openalliance.ad.utils.AdListUtils).
package com.huawei.openalliance.ad.utils;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class AdListUtils {
    private AdListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * The entries joined with the separator; null for a null list.
     */
    public static String a(List<String> list, String separator) {
        return list == null ? null : String.join(separator, list);
    }

    /**
     * The entries as a set, upper-cased when asked; null entries are dropped.
     */
    public static Set<String> a(List<String> list, boolean upperCase) {
        Set<String> set = new HashSet<>();
        if (list != null) {
            for (String entry : list) {
                if (entry != null) {
                    set.add(upperCase ? entry.toUpperCase(Locale.ENGLISH) : entry);
                }
            }
        }
        return set;
    }
}
