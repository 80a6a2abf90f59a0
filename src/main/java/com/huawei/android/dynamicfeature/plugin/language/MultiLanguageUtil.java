package com.huawei.android.dynamicfeature.plugin.language;

import android.os.LocaleList;

import java.util.Locale;

/**
 * The locale the user prefers, as the system lists it.
 */
final class MultiLanguageUtil {
    private static final MultiLanguageUtil INSTANCE = new MultiLanguageUtil();

    private MultiLanguageUtil() {
    }

    static MultiLanguageUtil getInstance() {
        return INSTANCE;
    }

    /**
     * First locale of the system's list, or the JVM default when the list is empty.
     *
     * @return preferred locale
     */
    Locale getPreferredLocale() {
        LocaleList locales = LocaleList.getDefault();
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }
}
