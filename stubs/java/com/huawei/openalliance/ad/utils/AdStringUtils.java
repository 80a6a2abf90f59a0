// Stand-in for the HUAWEI Ads SDK's string helper (com.huawei.openalliance.ad.utils.AdStringUtils), which no
// registry serves.
package com.huawei.openalliance.ad.utils;

public final class AdStringUtils {
    private AdStringUtils() {
    }

    /**
     * True for null or empty text.
     */
    public static boolean a(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * The text with surrounding white space cut off; null stays null.
     */
    public static String b(String text) {
        return text == null ? null : text.trim();
    }
}
