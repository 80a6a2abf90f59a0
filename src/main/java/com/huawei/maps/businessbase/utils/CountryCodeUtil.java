/*
 * Fills a map, once when the class loads, from each three-letter ISO country code to the
 * two-letter code Locale lists.
 */
package com.huawei.maps.businessbase.utils;

import java.util.HashMap;
import java.util.Locale;

public class CountryCodeUtil {
    public static final HashMap<String, String> iso3ToIso2Map = new HashMap<>();

    static {
        loadIsoCountryMap();
    }

    public static void loadIsoCountryMap() {
        String[] iSOCountries = Locale.getISOCountries();
        int length = iSOCountries.length;
        for (int i = 0; i < length; i++) {
            // If two codes share a three-letter form, the later one replaces the earlier entry.
            iso3ToIso2Map.put(toIso3Code(iSOCountries[i]), iSOCountries[i]);
        }
    }

    public static String toIso3Code(String countryCode) {
        return new Locale("", countryCode).getISO3Country();
    }
}
