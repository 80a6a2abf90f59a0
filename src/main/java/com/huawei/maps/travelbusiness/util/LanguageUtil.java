/*
 * Returns the default locale's language code when it contains "zh"; every other locale, such as
 * "en", yields "zh" instead.
 */
package com.huawei.maps.travelbusiness.util;

import java.util.Locale;

/**
 * Language util
 *
 */
public class LanguageUtil {
    public static String getAppLanguage() {
        String defaultLanguage = "zh";
        String systemLanguageCode = Locale.getDefault().getLanguage();
        if (systemLanguageCode.contains("zh")) {
            return systemLanguageCode;
        }
        return defaultLanguage;
    }
}
