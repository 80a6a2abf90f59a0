package com.huawei.maps.app.common.utils;

import java.util.Arrays;
import java.util.List;

/**
 * map language
 *
 */
public class LanguageHelper {
    // Here we define a collection of special region codes such as TW、HK and MO.
    public static final List<String> specialRegionCodes = Arrays.asList("TW", "HK", "MO");

    /**
     * Map legacy or alternative language codes to the codes used by the map
     *
     * @param language language
     * @return normalized language code, or the input if no mapping applies
     */
    public static String normalizeLanguageCode(String language) {
        // Legacy ISO codes iw, ji and in become he, yi and id. A null language passes through
        // unchanged.
        if ("iw".equals(language)) {
            return "he";
        } else if ("ji".equals(language)) {
            return "yi";
        } else if ("in".equals(language)) {
            return "id";
        } else if ("fil".equals(language)) {
            return "ph";
        }
        return language;
    }
}
