package com.lorbezo.util;

import java.util.Locale;

/**
 * Language of the searches: the default locale's language code, e.g. "en".
 */
public final class Language {
    private Language() {
    }

    public static String getDefaultLocale() {
        return Locale.getDefault().getLanguage();
    }
}
