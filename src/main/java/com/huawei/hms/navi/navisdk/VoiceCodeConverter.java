package com.huawei.hms.navi.navisdk;

import java.util.Locale;

/**
 * Turns a language setting into the voice code its offline package is filed under: the language
 * tag in lower case with '-' separators ("ar_AE" and "ar-AE" give "ar-ae"); no language gives "".
 */
public final class VoiceCodeConverter {
    private static final VoiceCodeConverter INSTANCE = new VoiceCodeConverter();

    private VoiceCodeConverter() {
    }

    public static VoiceCodeConverter getInstance() {
        return INSTANCE;
    }

    public String convert(String language) {
        return language == null ? "" : language.replace('_', '-').toLowerCase(Locale.ROOT);
    }
}
