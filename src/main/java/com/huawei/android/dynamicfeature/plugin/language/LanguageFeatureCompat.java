package com.huawei.android.dynamicfeature.plugin.language;

import android.content.Context;
import android.os.LocaleList;

/**
 * Language of the system as the package's resources see it.
 */
final class LanguageFeatureCompat {
    private LanguageFeatureCompat() {
    }

    /**
     * Language code of the first system locale, e.g. "zh" or "en".
     *
     * @param context context
     * @return language code
     */
    static String getSystemLanguage(Context context) {
        LocaleList locales = context.getResources().getConfiguration().getLocales();
        return locales.isEmpty() ? "" : locales.get(0).getLanguage();
    }
}
