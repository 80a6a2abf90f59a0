// Stand-in for the HUAWEI Ads SDK's string helper (com.huawei.openalliance.ad.utils.AdStringUtils), which no
// registry serves.
package com.huawei.openalliance.ad.utils;

import android.content.Context;

import java.util.List;
import java.util.Set;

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

    /**
     * The app's package name.
     */
    public static String a(Context context) {
        return context.getPackageName();
    }

    /**
     * The entries joined with the separator; null for a null list.
     */
    public static String a(List<String> list, String separator) {
        return list == null ? null : String.join(separator, list);
    }

    /**
     * Whether the set holds the text.
     */
    public static boolean a(Set<String> set, String text) {
        return set != null && set.contains(text);
    }

    /**
     * The text read as a whole number; the fallback when it is missing or no number.
     */
    public static long a(String text, long fallback) {
        Long value = h(text);
        return value != null ? value : fallback;
    }

    /**
     * The text (trimmed) read as an int; null when it is missing or no int.
     */
    public static Integer g(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The text (trimmed) read as a long; null when it is missing or no long.
     */
    public static Long h(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Long.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
