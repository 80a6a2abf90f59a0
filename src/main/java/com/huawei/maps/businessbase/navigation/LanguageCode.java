/*
 * Holds static lookup tables that turn navigation voice-language keys such as "spanish_male" into
 * locale tags, voice identifiers, speaker ids, language/gender pairs and localized display
 * strings, plus a few methods that query them. Every table is built in a static initializer block;
 * these run once, in declaration order, when the class is first used, and several fetch localized
 * text through CommonUtil.getString at that moment. getCurrentLanguageKey picks the active key
 * from settings, or from the offline voice in use when the network is restricted. It delegates to
 * findLanguageKey, which scans voiceLanguageInfo in reverse, and to getLanguageKeyByName, which
 * reads displayNameToKey. getSpeakerId reads languageInfo and getVoiceGenderInfo reads
 * voiceGenderMap; only the two public init methods change any table, and they do it by replacing
 * genderLabels or voiceGenderMap with a freshly built map.
 */
package com.huawei.maps.businessbase.navigation;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.offline.OfflineDataVoiceManager;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsVoiceInfo;
import com.huawei.maps.businessbase.utils.SettingUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every member is static and there is no instance state, so callers use the class directly without
 * creating it.
 */
public class LanguageCode {

    /**
     * The same strings appear as keys in languageInfo, and lookups there are case-sensitive
     * HashMap lookups, so each entry must match exactly. For example "japanese_MALE" finds its
     * languageInfo entry, while a lowercase "japanese_male" finds nothing. Entries without a
     * "_male" suffix, such as "huaxiaofan", are used as keys exactly as written.
     */
    public static final String[] voiceKeys = new String[]{
        "chinese_male",
        "cantonese_male",
        "english_male",
        "spanish_male",
        "spanish_latin_male",
        "german_male",
        "italian_male",
        "russian_male",
        "bulgarian_male",
        "croatian_male",
        "french_male",
        "arabic_male",
        "polish_male",
        "turkish_male",
        "dutch_male",
        "swedish_male",
        "danish_male",
        "latvian_male",
        "lithuanian_male",
        "ukrainian_male",
        "norwegian_male",
        "catalan_male",
        "estonian_male",
        "portuguese_male",
        "portuguese_br_male",
        "finnish_male",
        "greek_male",
        "slovak_male",
        "slovenian_male",
        "tamil_male",
        "vietnamese_male",
        "thai_male",
        "malay_male",
        "romanian_male",
        "czech_male",
        "hungarian_male",
        "indonesian_male",
        "mandarin_male",
        "french_canada_male",
        "french_belgium_male",
        "french_switzerland_male",
        "german_austria_male",
        "german_switzerland_male",
        "arabic_egypt_male",
        "dutch_belgium_male",
        "urdu_male",
        "hindi_male",
        "bengali_male",
        "burmese_male",
        "khmer_male",
        "macedonian_male",
        "serbian_male",
        "japanese_MALE",
        "spanish_arge_male",
        "spanish_boli_male",
        "spanish_chile_male",
        "spanish_colo_male",
        "spanish_costa_male",
        "spanish_cuba_male",
        "spanish_domin_male",
        "spanish_ecua_male",
        "spanish_salva_male",
        "spanish_ecuator_male",
        "spanish_guate_male",
        "spanish_hon_male",
        "spanish_nica_male",
        "spanish_pana_male",
        "spanish_para_male",
        "spanish_peru_male",
        "spanish_puer_male",
        "spanish_urug_male",
        "spanish_unit_male",
        "spanish_vene_male",
        "alger_male",
        "bahrain_male",
        "iraq_male",
        "jordan_male",
        "kuwait_male",
        "libya_male",
        "morocco_male",
        "qatar_male",
        "syria_male",
        "tunisia_male",
        "uae_male",
        "yemen_male",
        "tamil_singapore_male",
        "tamil_srilanka_male",
        "urdu_urdu_male",
        "huaxiaofan",
        "huaxiaoxuan",
        "huaxiaotai",
        "huaxiaoxin",
        "huaxiaoke",
        "chinese_standard_male",
        "english_standard_male",
        "javanese_male",
        "laotian_male",
        "swahili_kenyan_male",
        "swahili_tanzania_male",
        "filipino_male",
        "sinhalese_male"
    };

    /**
     * Arrays.asList returns a fixed-size list backed by voiceKeys, and unmodifiableList only
     * blocks writes made through the list. Assigning an element of the public voiceKeys array
     * would still show through this view. Iteration order is the array order.
     */
    public static final List<String> voiceKeyList = Collections.unmodifiableList(Arrays.asList(voiceKeys));
    /**
     * Base keys are mostly followed by their "_male" variant, but "japanese" stands alone here.
     * The trailing comma after the last element is legal in a Java array initializer and adds no
     * element.
     */
    public static final String[] languageKeys = new String[]{
        "english",
        "english_male",
        "chinese",
        "chinese_male",
        "spanish",
        "spanish_male",
        "french",
        "french_male",
        "german",
        "german_male",
        "italian",
        "italian_male",
        "japanese",
        "russian",
        "russian_male",
        "thai",
        "thai_male",
        "arabic",
        "arabic_male",
        "polish",
        "polish_male",
        "turkish",
        "turkish_male",
        "malay",
        "malay_male",
        "romanian",
        "romanian_male",
        "czech",
        "czech_male",
        "hungarian",
        "hungarian_male",
        "indonesian",
        "indonesian_male",
        "portuguese",
        "portuguese_male",
        "portuguese_br",
        "portuguese_br_male",
        "finnish",
        "finnish_male",
        "dutch",
        "dutch_male",
        "swedish",
        "swedish_male",
        "danish",
        "danish_male",
        "norwegian",
        "norwegian_male",
        "cantonese",
        "cantonese_male",
        "spanish_latin",
        "spanish_latin_male",
        "catalan",
        "catalan_male",
        "estonian",
        "estonian_male",
        "croatian",
        "croatian_male",
        "latvian",
        "latvian_male",
        "lithuanian",
        "lithuanian_male",
        "slovak",
        "slovak_male",
        "slovenian",
        "slovenian_male",
        "vietnamese",
        "vietnamese_male",
        "greek",
        "greek_male",
        "bulgarian",
        "bulgarian_male",
        "ukrainian",
        "ukrainian_male",
        "urdu",
        "urdu_male",
        "hindi",
        "hindi_male",
        "tamil",
        "tamil_male",
        "french_canada",
        "french_canada_male",
        "french_belgium",
        "french_belgium_male",
        "french_switzerland",
        "french_switzerland_male",
        "german_austria",
        "german_austria_male",
        "german_switzerland",
        "german_switzerland_male",
        "arabic_egypt",
        "arabic_egypt_male",
        "dutch_belgium",
        "dutch_belgium_male",
    };

    /**
     * Like voiceKeyList, this is a read-only view backed by the public languageKeys array, so it
     * reflects any change made to that array.
     */
    public static final List<String> languageKeyList = Collections.unmodifiableList(Arrays.asList(languageKeys));

    /**
     * Each tag here also appears as element 0 of a regional entry in languageInfo and as a value
     * in localeOverrides; for example "fr-ca" belongs to both "french_canada" and
     * "french_canada_male".
     */
    public static final String[] localeTags = new String[] {
        "fr-ca",
        "fr-be",
        "fr-ch",
        "de-at",
        "de-ch",
        "ar-eg",
        "nl-be"
    };
    /**
     * This is a read-only view over localeTags. A contains check on it is a linear scan with
     * case-sensitive matching, so "fr-CA" would not match "fr-ca".
     */
    public static final List<String> localeTagList = Collections.unmodifiableList(Arrays.asList(localeTags));

    /**
     * Maps a language or voice key to an array of three or four strings. Element 0 is a lowercase
     * locale tag, element 1 is a mixed-case tag and is null for "japanese_MALE", element 2 is a
     * voice identifier, and an optional element 3 is returned by getSpeakerId. The field is
     * public, non-final and a plain HashMap, so every reader shares one unsynchronized instance.
     */
    public static Map<String, String[]> languageInfo;

    static {
        languageInfo = new HashMap<>();
        // "chinese" and "chinese_male" differ only in the suffix of element 2 ("-st-1" versus
        // "-st-2"). english, chinese_standard, english_standard and mandarin show the same split
        // between their plain and male keys.
        languageInfo.put("chinese", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-1"});
        languageInfo.put("chinese_male", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-2"});
        languageInfo.put("chinese_standard", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-1"});
        languageInfo.put("chinese_standard_male", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-2"});
        // The hua* entries carry a fourth element, which getSpeakerId returns. For example
        // "huaxiaoshui" yields "5", whereas a three-element entry such as "chinese" yields "0"
        // from the length check there.
        languageInfo.put("huaxiaoshui", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-1", "5"});
        languageInfo.put("huaxiaoqing", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-1", "6"});
        languageInfo.put("huaxiaozhi", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-1", "10"});
        languageInfo.put("huaxiaoai", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-1", "17"});
        languageInfo.put("huaxiaoyan", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-1", "15"});
        languageInfo.put("huaxiaoyi", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-1", "13"});
        languageInfo.put("huaxiaoluo", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-1", "16"});
        languageInfo.put("huaxiaomeng", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-1", "2"});
        languageInfo.put("huaxiaofan", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-1",  "11"});
        languageInfo.put("huaxiaoxuan", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-1", "7"});
        languageInfo.put("huaxiaotai", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-1", "8"});
        languageInfo.put("huaxiaoxin", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-1", "12"});
        // "huaxiaozhii" and "huaxiaozhi" are distinct keys with different fourth elements ("14"
        // and "10"), so each spelling has to be kept as written.
        languageInfo.put("huaxiaozhii", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-1", "14"});
        // Unlike the other hua* entries, "huaxiaoke" uses the "-st-2" identifier at element 2
        // while still carrying its own fourth element, "1".
        languageInfo.put("huaxiaoke", new String[] {"zh-hans-cn", "zh-Hans", "zh-Hans-st-2", "1"});
        languageInfo.put("english", new String[] {"en-us", "en-US", "en-US-st-1"});
        languageInfo.put("english_male", new String[] {"en-us", "en-US", "en-US-st-2"});
        languageInfo.put("english_standard", new String[] {"en-us", "en-US", "en-US-st-1"});
        languageInfo.put("english_standard_male", new String[] {"en-us", "en-US", "en-US-st-2"});
        languageInfo.put("spanish", new String[] {"es-es", "es-ES", "es-ES-st-1"});
        // For spanish and many later languages, the plain key and the "_male" key hold identical
        // arrays. Code that reads only languageInfo cannot tell such a pair apart;
        // voiceLanguageInfo's gender element is where they differ.
        languageInfo.put("spanish_male", new String[] {"es-es", "es-ES", "es-ES-st-1"});
        // Element 0 and element 1 are independent: "spanish_latin" has "es-us" at element 0 but
        // "en-US" at elements 1 and 2. Element 0 is therefore the only part that names the spoken
        // language here.
        languageInfo.put("spanish_latin_male", new String[] {"es-us", "en-US", "en-US-st-1"});
        languageInfo.put("spanish_latin", new String[] {"es-us", "en-US", "en-US-st-1"});
        // "mandarin" carries "zh-hant-tw" at element 0, while localeOverrides maps the same key to
        // "zh-tw", so the two maps do not yield the same tag for this key.
        languageInfo.put("mandarin", new String[] {"zh-hant-tw", "zh-Hans", "zh-Hans-st-1"});
        languageInfo.put("mandarin_male", new String[] {"zh-hant-tw", "zh-Hans", "zh-Hans-st-2"});
        languageInfo.put("french_canada", new String[] {"fr-ca", "fr-FR", "fr-FR-st-1"});
        languageInfo.put("french_canada_male", new String[] {"fr-ca", "fr-FR", "fr-FR-st-1"});
        languageInfo.put("french_belgium", new String[] {"fr-be", "fr-FR", "fr-FR-st-1"});
        languageInfo.put("french_belgium_male", new String[] {"fr-be", "fr-FR", "fr-FR-st-1"});
        languageInfo.put("french_switzerland", new String[] {"fr-ch", "fr-FR", "fr-FR-st-1"});
        languageInfo.put("french_switzerland_male", new String[] {"fr-ch", "fr-FR", "fr-FR-st-1"});
        languageInfo.put("german_austria", new String[] {"de-at", "de-DE", "de-DE-st-1"});
        languageInfo.put("german_austria_male", new String[] {"de-at", "de-DE", "de-DE-st-1"});
        languageInfo.put("german_switzerland", new String[] {"de-ch", "de-DE", "de-DE-st-1"});
        languageInfo.put("german_switzerland_male", new String[] {"de-ch", "de-DE", "de-DE-st-1"});
        languageInfo.put("arabic_egypt", new String[] {"ar-eg", "ar-AR", "ar-AR-st-1"});
        languageInfo.put("arabic_egypt_male", new String[] {"ar-eg", "ar-AR", "ar-AR-st-1"});
        languageInfo.put("dutch_belgium", new String[] {"nl-be", "en-US", "en-US-st-1"});
        languageInfo.put("dutch_belgium_male", new String[] {"nl-be", "en-US", "en-US-st-1"});
        languageInfo.put("french", new String[] {"fr-fr", "fr-FR", "fr-FR-st-1"});
        languageInfo.put("french_male", new String[] {"fr-fr", "fr-FR", "fr-FR-st-1"});
        languageInfo.put("german_male", new String[] {"de-de", "de-DE", "de-DE-st-1"});
        languageInfo.put("german", new String[] {"de-de", "de-DE", "de-DE-st-1"});
        languageInfo.put("italian_male", new String[] {"it-it", "it-IT", "it-IT-st-1"});
        languageInfo.put("italian", new String[] {"it-it", "it-IT", "it-IT-st-1"});
        // "japanese" and "japanese_MALE" share "ja-jp" at element 0 but nothing else. The
        // uppercase suffix of the second key is part of the key and must be matched exactly.
        languageInfo.put("japanese", new String[] {"ja-jp", "en-US", "en-US-st-1"});
        // Element 1 is null only in this entry. Any reader of element 1 must handle null, because
        // a call such as value[1].toLowerCase() would throw NullPointerException for
        // "japanese_MALE".
        languageInfo.put("japanese_MALE", new String[] {"ja-jp", null, "ja-JP-KeitaNeural"});
        languageInfo.put("russian_male", new String[] {"ru-ru", "ru-RU", "ru-RU-st-1"});
        languageInfo.put("russian", new String[] {"ru-ru", "ru-RU", "ru-RU-st-1"});
        languageInfo.put("thai_male", new String[] {"th-th", "th-TH", "th-TH-st-1"});
        languageInfo.put("thai", new String[] {"th-th", "th-TH", "th-TH-st-1"});
        languageInfo.put("arabic", new String[] {"ar-sa", "ar-AR", "ar-AR-st-1"});
        languageInfo.put("arabic_male", new String[] {"ar-sa", "ar-AR", "ar-AR-st-1"});
        languageInfo.put("polish", new String[] {"pl-pl", "pl-PL", "pl-PL-st-1"});
        languageInfo.put("polish_male", new String[] {"pl-pl", "pl-PL", "pl-PL-st-1"});
        languageInfo.put("turkish", new String[] {"tr-tr", "tr-TR", "tr-TR-st-1"});
        languageInfo.put("turkish_male", new String[] {"tr-tr", "tr-TR", "tr-TR-st-1"});
        languageInfo.put("malay", new String[] {"ms-my", "ms-MS", "ms-MS-st-1"});
        languageInfo.put("malay_male", new String[] {"ms-my", "ms-MS", "ms-MS-st-1"});
        // From romanian on, many older entries put "en-US" tags at elements 1 and 2 while element
        // 0 holds the language's own tag, for example "ro-ro". Only element 0 distinguishes these
        // languages from one another.
        languageInfo.put("romanian", new String[] {"ro-ro", "en-US", "en-US-st-1"});
        languageInfo.put("romanian_male", new String[] {"ro-ro", "en-US", "en-US-st-1"});
        languageInfo.put("czech", new String[] {"cs-cz", "en-US", "en-US-st-1"});
        languageInfo.put("czech_male", new String[] {"cs-cz", "en-US", "en-US-st-1"});
        languageInfo.put("hungarian", new String[] {"hu-hu", "en-US", "en-US-st-1"});
        languageInfo.put("hungarian_male", new String[] {"hu-hu", "en-US", "en-US-st-1"});
        languageInfo.put("indonesian", new String[] {"in-id", "en-US", "en-US-st-1"});
        languageInfo.put("indonesian_male", new String[] {"in-id", "en-US", "en-US-st-1"});
        languageInfo.put("portuguese", new String[] {"pt-pt", "en-US", "en-US-st-1"});
        languageInfo.put("portuguese_male", new String[] {"pt-pt", "en-US", "en-US-st-1"});
        languageInfo.put("portuguese_br", new String[] {"pt-br", "en-US", "en-US-st-1"});
        languageInfo.put("portuguese_br_male", new String[] {"pt-br", "en-US", "en-US-st-1"});
        languageInfo.put("finnish", new String[] {"fi-fi", "en-US", "en-US-st-1"});
        languageInfo.put("finnish_male", new String[] {"fi-fi", "en-US", "en-US-st-1"});
        languageInfo.put("dutch", new String[] {"nl-nl", "en-US", "en-US-st-1"});
        languageInfo.put("dutch_male", new String[] {"nl-nl", "en-US", "en-US-st-1"});
        languageInfo.put("swedish", new String[] {"sv-se", "en-US", "en-US-st-1"});
        languageInfo.put("swedish_male", new String[] {"sv-se", "en-US", "en-US-st-1"});
        languageInfo.put("danish", new String[] {"da-dk", "en-US", "en-US-st-1"});
        languageInfo.put("danish_male", new String[] {"da-dk", "en-US", "en-US-st-1"});
        languageInfo.put("norwegian", new String[] {"nb-no", "en-US", "en-US-st-1"});
        languageInfo.put("norwegian_male", new String[] {"nb-no", "en-US", "en-US-st-1"});
        // "cantonese" has a Traditional Chinese, Hong Kong tag at element 0 and Simplified Chinese
        // tags at elements 1 and 2, which again shows that element 0 is the only element
        // describing the region.
        languageInfo.put("cantonese", new String[] {"zh-hant-hk", "zh-Hans", "zh-Hans-st-1"});
        languageInfo.put("cantonese_male", new String[] {"zh-hant-hk", "zh-Hans", "zh-Hans-st-1"});
        languageInfo.put("catalan", new String[] {"ca-es", "en-US", "en-US-st-1"});
        languageInfo.put("catalan_male", new String[] {"ca-es", "en-US", "en-US-st-1"});
        languageInfo.put("estonian", new String[] {"et-ee", "en-US", "en-US-st-1"});
        languageInfo.put("estonian_male", new String[] {"et-ee", "en-US", "en-US-st-1"});
        languageInfo.put("croatian", new String[] {"hr-hr", "en-US", "en-US-st-1"});
        languageInfo.put("croatian_male", new String[] {"hr-hr", "en-US", "en-US-st-1"});
        languageInfo.put("latvian", new String[] {"lv-lv", "en-US", "en-US-st-1"});
        languageInfo.put("latvian_male", new String[] {"lv-lv", "en-US", "en-US-st-1"});
        languageInfo.put("lithuanian", new String[] {"lt-lt", "en-US", "en-US-st-1"});
        languageInfo.put("lithuanian_male", new String[] {"lt-lt", "en-US", "en-US-st-1"});
        languageInfo.put("slovak", new String[] {"sk-sk", "en-US", "en-US-st-1"});
        languageInfo.put("slovak_male", new String[] {"sk-sk", "en-US", "en-US-st-1"});
        languageInfo.put("slovenian_male", new String[] {"sl-si", "en-US", "en-US-st-1"});
        languageInfo.put("slovenian", new String[] {"sl-si", "en-US", "en-US-st-1"});
        languageInfo.put("vietnamese", new String[] {"vi-vn", "en-US", "en-US-st-1"});
        languageInfo.put("vietnamese_male", new String[] {"vi-vn", "en-US", "en-US-st-1"});
        languageInfo.put("greek", new String[] {"el-gr", "en-US", "en-US-st-1"});
        languageInfo.put("greek_male", new String[] {"el-gr", "en-US", "en-US-st-1"});
        languageInfo.put("bulgarian_male", new String[] {"bg-bg", "en-US", "en-US-st-1"});
        languageInfo.put("bulgarian", new String[] {"bg-bg", "en-US", "en-US-st-1"});
        languageInfo.put("ukrainian_male", new String[] {"uk-ua", "en-US", "en-US-st-1"});
        languageInfo.put("ukrainian", new String[] {"uk-ua", "en-US", "en-US-st-1"});
        languageInfo.put("urdu_male", new String[] {"ur-pk", "en-US", "en-US-st-1"});
        languageInfo.put("urdu", new String[] {"ur-pk", "en-US", "en-US-st-1"});
        languageInfo.put("hindi_male", new String[] {"hi-in", "en-US", "en-US-st-1"});
        languageInfo.put("hindi", new String[] {"hi-in", "en-US", "en-US-st-1"});
        languageInfo.put("tamil_male", new String[] {"ta-in", "en-US", "en-US-st-1"});
        languageInfo.put("tamil", new String[] {"ta-in", "en-US", "en-US-st-1"});
        // In these entries element 1 is a regional tag that agrees with element 0 apart from case
        // ("ta-sg" versus "ta-SG"). The plain and "_male" keys hold different identifiers at
        // element 2, as tamil_singapore and tamil_singapore_male show.
        languageInfo.put("tamil_singapore", new String[] {"ta-sg", "ta-SG", "ta-SG-VenbaNeural"});
        languageInfo.put("tamil_singapore_male", new String[] {"ta-sg", "ta-SG", "ta-SG-AnbuNeural"});
        languageInfo.put("tamil_srilanka", new String[] {"ta-lk", "ta-LK", "ta-LK-SaranyaNeural"});
        languageInfo.put("tamil_srilanka_male", new String[] {"ta-lk", "ta-LK", "ta-LK-KumarNeural"});
        languageInfo.put("urdu_urdu", new String[] {"ur-in", "ur-IN", "ur-IN-GulNeural"});
        languageInfo.put("urdu_urdu_male", new String[] {"ur-in", "ur-IN", "ur-IN-SalmanNeural"});
        languageInfo.put("bengali", new String[] {"bn-bd", "bn-BD", "bn-BD-NabanitaNeural"});
        languageInfo.put("bengali_male", new String[] {"bn-bd", "bn-BD", "bn-BD-PradeepNeural"});
        languageInfo.put("burmese", new String[] {"my-mm", "my-MM", "my-MM-NilarNeural"});
        languageInfo.put("burmese_male", new String[] {"my-mm", "my-MM", "my-MM-ThihaNeural"});
        languageInfo.put("khmer", new String[] {"km-kh", "km-KH", "km-KH-SreymomNeural"});
        languageInfo.put("khmer_male", new String[] {"km-kh", "km-KH", "km-KH-PisethNeural"});
        languageInfo.put("macedonian", new String[] {"mk-mk", "mk-MK", "mk-MK-MarijaNeural"});
        languageInfo.put("macedonian_male",
            new String[] {"mk-mk", "mk-MK", "mk-MK-AleksandarNeural"});
        // Serbian tags carry a script subtag ("sr-latn-rs"), so tags in this map are not always
        // two parts. Code splitting them on '-' must not assume a language-region pair;
        // "jv-latn-id" below and the three-letter "fil" further down are further examples.
        languageInfo.put("serbian", new String[] {"sr-latn-rs", "sr-latn-RS", "sr-RS-SophieNeural"});
        languageInfo.put("serbian_male",
            new String[] {"sr-latn-rs", "sr-latn-RS", "sr-RS-NicholasNeural"});
        // Regional Spanish keys use shortened country stems such as "arge" or "ecuator". These
        // stems must match voiceLanguageInfo, displayNameToKey and voiceKeys exactly, because
        // every table is keyed by the same literal strings.
        languageInfo.put("spanish_arge", new String[] {"es-ar", "es-AR", "es-AR-ElenaNeural"});
        languageInfo.put("spanish_arge_male", new String[] {"es-ar", "es-AR", "es-AR-TomasNeural"});
        languageInfo.put("spanish_boli", new String[] {"es-bo", "es-BO", "es-BO-SofiaNeural"});
        languageInfo.put("spanish_boli_male", new String[] {"es-bo", "es-BO", "es-BO-MarceloNeural"});
        languageInfo.put("spanish_chile", new String[] {"es-cl", "es-CL", "es-CL-CatalinaNeural"});
        languageInfo.put("spanish_chile_male", new String[] {"es-cl", "es-CL", "es-CL-LorenzoNeural"});
        languageInfo.put("spanish_colo", new String[] {"es-co", "es-CO", "es-CO-SalomeNeural"});
        languageInfo.put("spanish_colo_male", new String[] {"es-co", "es-CO", "es-CO-GonzaloNeural"});
        languageInfo.put("spanish_costa", new String[] {"es-cr", "es-CR", "es-CR-MariaNeural"});
        languageInfo.put("spanish_costa_male", new String[] {"es-cr", "es-CR", "es-CR-MariaNeural"});
        languageInfo.put("spanish_cuba", new String[] {"es-cu", "es-CU", "es-CU-BelkysNeural"});
        languageInfo.put("spanish_cuba_male", new String[] {"es-cu", "es-CU", "es-CU-ManuelNeural"});
        languageInfo.put("spanish_domin", new String[] {"es-do", "es-DO", "es-DO-RamonaNeural"});
        languageInfo.put("spanish_domin_male", new String[] {"es-do", "es-DO", "es-DO-EmilioNeural"});
        languageInfo.put("spanish_ecua", new String[] {"es-ec", "es-EC", "es-EC-AndreaNeural"});
        languageInfo.put("spanish_ecua_male", new String[] {"es-ec", "es-EC", "es-EC-LuisNeural"});
        languageInfo.put("spanish_salva", new String[] {"es-sv", "es-SV", "es-SV-LorenaNeural"});
        languageInfo.put("spanish_salva_male", new String[] {"es-sv", "es-SV", "es-SV-RodrigoNeural"});
        languageInfo.put("spanish_ecuator", new String[] {"es-gq", "es-GQ", "es-GQ-TeresaNeural"});
        languageInfo.put("spanish_ecuator_male", new String[] {"es-gq", "es-GQ", "es-GQ-JavierNeural"});
        languageInfo.put("spanish_guate", new String[] {"es-gt", "es-GT", "es-GT-MartaNeural"});
        languageInfo.put("spanish_guate_male", new String[] {"es-gt", "es-GT", "es-GT-AndresNeural"});
        languageInfo.put("spanish_hon", new String[] {"es-hn", "es-HN", "es-HN-KarlaNeural"});
        languageInfo.put("spanish_hon_male", new String[] {"es-hn", "es-HN", "es-HN-CarlosNeural"});
        languageInfo.put("spanish_nica", new String[] {"es-ni", "es-NI", "es-NI-YolandaNeural"});
        languageInfo.put("spanish_nica_male", new String[] {"es-ni", "es-NI", "es-NI-FedericoNeural"});
        languageInfo.put("spanish_pana", new String[] {"es-pa", "es-PA", "es-PA-MargaritaNeural"});
        languageInfo.put("spanish_pana_male", new String[] {"es-pa", "es-PA", "es-PA-RobertoNeural"});
        languageInfo.put("spanish_para", new String[] {"es-py", "es-PY", "es-PY-TaniaNeural"});
        languageInfo.put("spanish_para_male", new String[] {"es-py", "es-PY", "es-PY-MarioNeural"});
        languageInfo.put("spanish_peru", new String[] {"es-pe", "es-PE", "es-PE-CamilaNeural"});
        languageInfo.put("spanish_peru_male", new String[] {"es-pe", "es-PE", "es-PE-AlexNeural"});
        languageInfo.put("spanish_puer", new String[] {"es-pr", "es-PR", "es-PR-KarinaNeural"});
        languageInfo.put("spanish_puer_male", new String[] {"es-pr", "es-PR", "es-PR-VictorNeural"});
        languageInfo.put("spanish_urug", new String[] {"es-uy", "es-UY", "es-UY-ValentinaNeural"});
        languageInfo.put("spanish_urug_male", new String[] {"es-uy", "es-UY", "es-UY-MateoNeural"});
        languageInfo.put("spanish_unit", new String[] {"es-us", "es-US", "es-US-PalomaNeural"});
        languageInfo.put("spanish_unit_male", new String[] {"es-us", "es-US", "es-US-AlonsoNeural"});
        languageInfo.put("spanish_vene", new String[] {"es-ve", "es-VE", "es-VE-PaolaNeural"});
        languageInfo.put("spanish_vene_male", new String[] {"es-ve", "es-VE", "es-VE-SebastianNeural"});
        // Regional Arabic keys are named by country alone ("alger", "bahrain", ...) without an
        // "arabic_" prefix, so a search for keys starting with "arabic" finds only "arabic",
        // "arabic_male" and the two "arabic_egypt" keys.
        languageInfo.put("alger", new String[] {"ar-dz", "ar-DZ", "ar-DZ-AminaNeural"});
        languageInfo.put("alger_male", new String[] {"ar-dz", "ar-DZ", "ar-DZ-IsmaelNeural"});
        languageInfo.put("bahrain", new String[] {"ar-bh", "ar-BH", "ar-BH-LailaNeural"});
        languageInfo.put("bahrain_male", new String[] {"ar-bh", "ar-BH", "ar-BH-AliNeural"});
        languageInfo.put("iraq", new String[] {"ar-iq", "ar-IQ", "ar-IQ-RanaNeural"});
        languageInfo.put("iraq_male", new String[] {"ar-iq", "ar-IQ", "ar-IQ-BasselNeural"});
        languageInfo.put("jordan", new String[] {"ar-jo", "ar-JO", "ar-JO-SanaNeural"});
        languageInfo.put("jordan_male", new String[] {"ar-jo", "ar-JO", "ar-JO-TaimNeural"});
        languageInfo.put("kuwait", new String[] {"ar-kw", "ar-KW", "ar-KW-NouraNeural"});
        languageInfo.put("kuwait_male", new String[] {"ar-kw", "ar-KW", "ar-KW-FahedNeural"});
        languageInfo.put("libya", new String[] {"ar-ly", "ar-LY", "ar-LY-ImanNeural"});
        languageInfo.put("libya_male", new String[] {"ar-ly", "ar-LY", "ar-LY-OmarNeural"});
        languageInfo.put("morocco", new String[] {"ar-ma", "ar-MA", "ar-MA-MounaNeural"});
        languageInfo.put("morocco_male", new String[] {"ar-ma", "ar-MA", "ar-MA-JamalNeural"});
        languageInfo.put("qatar", new String[] {"ar-qa", "ar-QA", "ar-QA-AmalNeural"});
        languageInfo.put("qatar_male", new String[] {"ar-qa", "ar-QA", "ar-QA-MoazNeural"});
        languageInfo.put("syria", new String[] {"ar-sy", "ar-SY", "ar-SY-AmanyNeural"});
        languageInfo.put("syria_male", new String[] {"ar-sy", "ar-SY", "ar-SY-LaithNeural"});
        languageInfo.put("tunisia", new String[] {"ar-tn", "ar-TN", "ar-TN-ReemNeural"});
        languageInfo.put("tunisia_male", new String[] {"ar-tn", "ar-TN", "ar-TN-HediNeural"});
        languageInfo.put("uae", new String[] {"ar-ae", "ar-AE", "ar-AE-FatimaNeural"});
        languageInfo.put("uae_male", new String[] {"ar-ae", "ar-AE", "ar-AE-HamdanNeural"});
        languageInfo.put("yemen", new String[] {"ar-ye", "ar-YE", "ar-YE-MaryamNeural"});
        languageInfo.put("yemen_male", new String[] {"ar-ye", "ar-YE", "ar-YE-SalehNeural"});
        languageInfo.put("javanese", new String[] {"jv-latn-id", "jv-ID", "jv-ID-SitiNeural"});
        languageInfo.put("javanese_male", new String[] {"jv-latn-id", "jv-ID", "jv-ID-DimasNeural"});
        languageInfo.put("laotian", new String[] {"lo-la", "lo-LA", "lo-LA-KeomanyNeural"});
        languageInfo.put("laotian_male", new String[] {"lo-la", "lo-LA", "lo-LA-ChanthavongNeural"});
        languageInfo.put("swahili_kenyan", new String[] {"sw-ke", "sw-KE", "sw-KE-ZuriNeural"});
        languageInfo.put("swahili_kenyan_male", new String[] {"sw-ke", "sw-KE", "sw-KE-RafikiNeural"});
        // The key stem here is "swahili_tanzania", while the display-name resource further down is
        // called swahili_tanzanian_language; the tables connect only through the literal key
        // strings.
        languageInfo.put("swahili_tanzania", new String[] {"sw-tz", "sw-TZ", "sw-TZ-RehemaNeural"});
        languageInfo.put("swahili_tanzania_male", new String[] {"sw-tz", "sw-TZ", "sw-TZ-DaudiNeural"});
        languageInfo.put("filipino", new String[] {"fil-ph", "fil-PH", "fil-PH-BlessicaNeural"});
        languageInfo.put("filipino_male", new String[] {"fil-ph", "fil-PH", "fil-PH-AngeloNeural"});
        languageInfo.put("sinhalese", new String[] {"si-lk", "si-LK", "si-LK-ThiliniNeural"});
        languageInfo.put("sinhalese_male", new String[] {"si-lk", "si-LK", "si-LK-SameeraNeural"});
    }

    /**
     * Maps a key to a pair [language code, gender], and findLanguageKey searches it by value to
     * recover the key. The code formats vary: bare ISO codes ("de"), underscore forms ("es_eu",
     * "zh_hk"), lowercase hyphenated tags ("de-at") and upper-case regions ("ta-SG"). Matching
     * uses exact String.equals, so a caller's code must use the identical form.
     */
    public static Map<String, String[]> voiceLanguageInfo;

    static {
        // default value init
        voiceLanguageInfo = new HashMap<>();
        // The system language is read once, when the class is initialized; "en" on an English
        // device, for instance, gives the pair ("en","female"), which "english" also holds.
        // findLanguageKey may hit either entry depending on HashMap order, and if it hits
        // "default" it resolves the key through the system_language display name. A later change
        // of the device locale does not update this entry.
        voiceLanguageInfo.put("default", new String[] {Locale.getDefault().getLanguage(), "female"});
        // Indonesian uses the code "id" here, while languageInfo uses "in-id" for the same keys,
        // so codes from one map cannot be used to search the other.
        voiceLanguageInfo.put("indonesian", new String[] {"id", "female"});
        voiceLanguageInfo.put("indonesian_male", new String[] {"id", "male"});
        // In the hua* entries, the gender element holds a voice identifier instead of "female" or
        // "male". findLanguageKey returns one of them only when the caller passes that identifier
        // as the gender. Because all these entries share the same pair, which key comes back then
        // depends on HashMap iteration order.
        voiceLanguageInfo.put("huaxiaoshui", new String[] {"zh-hans-cn", "zh-CN-XiaoxiaoNeural"});
        voiceLanguageInfo.put("huaxiaoqing", new String[] {"zh-hans-cn", "zh-CN-XiaoxiaoNeural"});
        voiceLanguageInfo.put("huaxiaozhi", new String[] {"zh-hans-cn", "zh-CN-XiaoxiaoNeural"});
        voiceLanguageInfo.put("huaxiaoai", new String[] {"zh-hans-cn", "zh-CN-XiaoxiaoNeural"});
        voiceLanguageInfo.put("huaxiaoyan", new String[] {"zh-hans-cn", "zh-CN-XiaoxiaoNeural"});
        voiceLanguageInfo.put("huaxiaoyi", new String[] {"zh-hans-cn", "zh-CN-XiaoxiaoNeural"});
        voiceLanguageInfo.put("huaxiaoluo", new String[] {"zh-hans-cn", "zh-CN-XiaoxiaoNeural"});
        voiceLanguageInfo.put("huaxiaomeng", new String[] {"zh-hans-cn", "zh-CN-XiaoxiaoNeural"});
        voiceLanguageInfo.put("huaxiaofan", new String[] {"zh-hans-cn", "zh-CN-XiaoxiaoNeural"});
        voiceLanguageInfo.put("huaxiaoxuan", new String[] {"zh-hans-cn", "zh-CN-XiaoxiaoNeural"});
        voiceLanguageInfo.put("huaxiaotai", new String[] {"zh-hans-cn", "zh-CN-XiaoxiaoNeural"});
        voiceLanguageInfo.put("huaxiaoxin", new String[] {"zh-hans-cn", "zh-CN-XiaoxiaoNeural"});
        voiceLanguageInfo.put("huaxiaozhii", new String[] {"zh-hans-cn", "zh-CN-XiaoxiaoNeural"});
        voiceLanguageInfo.put("huaxiaoke", new String[] {"zh-hans-cn", "zh-CN-XiaoxiaoNeural"});
        voiceLanguageInfo.put("malay", new String[] {"ms", "female"});
        voiceLanguageInfo.put("malay_male", new String[] {"ms", "male"});
        voiceLanguageInfo.put("catalan", new String[] {"ca", "female"});
        voiceLanguageInfo.put("catalan_male", new String[] {"ca", "male"});
        voiceLanguageInfo.put("czech", new String[] {"cs", "female"});
        voiceLanguageInfo.put("czech_male", new String[] {"cs", "male"});
        voiceLanguageInfo.put("danish", new String[] {"da", "female"});
        voiceLanguageInfo.put("danish_male", new String[] {"da", "male"});
        voiceLanguageInfo.put("german", new String[] {"de", "female"});
        voiceLanguageInfo.put("german_male", new String[] {"de", "male"});
        voiceLanguageInfo.put("german_austria", new String[] {"de-at", "female"});
        voiceLanguageInfo.put("german_austria_male", new String[] {"de-at", "male"});
        voiceLanguageInfo.put("german_switzerland", new String[] {"de-ch", "female"});
        voiceLanguageInfo.put("german_switzerland_male", new String[] {"de-ch", "male"});
        voiceLanguageInfo.put("estonian", new String[] {"et", "female"});
        voiceLanguageInfo.put("estonian_male", new String[] {"et", "male"});
        voiceLanguageInfo.put("english", new String[] {"en", "female"});
        voiceLanguageInfo.put("english_male", new String[] {"en", "male"});
        // Codes with underscores combine with the gender into voiceGenderMap keys:
        // ("es_eu","male") becomes "es_eu_male", which has two underscores, so splitting such a
        // key at the first '_' gives "es" rather than the code.
        voiceLanguageInfo.put("spanish", new String[] {"es_eu", "female"});
        voiceLanguageInfo.put("spanish_male", new String[] {"es_eu", "male"});
        voiceLanguageInfo.put("spanish_latin", new String[] {"es_lat", "female"});
        voiceLanguageInfo.put("spanish_latin_male", new String[] {"es_lat", "male"});
        voiceLanguageInfo.put("croatian", new String[] {"hr", "female"});
        voiceLanguageInfo.put("croatian_male", new String[] {"hr", "male"});
        voiceLanguageInfo.put("french", new String[] {"fr", "female"});
        voiceLanguageInfo.put("french_male", new String[] {"fr", "male"});
        voiceLanguageInfo.put("french_canada", new String[] {"fr-ca", "female"});
        voiceLanguageInfo.put("french_canada_male", new String[] {"fr-ca", "male"});
        voiceLanguageInfo.put("french_belgium", new String[] {"fr-be", "female"});
        voiceLanguageInfo.put("french_belgium_male", new String[] {"fr-be", "male"});
        voiceLanguageInfo.put("french_switzerland", new String[] {"fr-ch", "female"});
        voiceLanguageInfo.put("french_switzerland_male", new String[] {"fr-ch", "male"});
        voiceLanguageInfo.put("italian", new String[] {"it", "female"});
        voiceLanguageInfo.put("italian_male", new String[] {"it", "male"});
        voiceLanguageInfo.put("latvian", new String[] {"lv", "female"});
        voiceLanguageInfo.put("latvian_male", new String[] {"lv", "male"});
        voiceLanguageInfo.put("lithuanian", new String[] {"lt", "female"});
        voiceLanguageInfo.put("lithuanian_male", new String[] {"lt", "male"});
        voiceLanguageInfo.put("hungarian", new String[] {"hu", "female"});
        voiceLanguageInfo.put("hungarian_male", new String[] {"hu", "male"});
        voiceLanguageInfo.put("dutch", new String[] {"nl", "female"});
        voiceLanguageInfo.put("dutch_male", new String[] {"nl", "male"});
        voiceLanguageInfo.put("dutch_belgium", new String[] {"nl-be", "female"});
        voiceLanguageInfo.put("dutch_belgium_male", new String[] {"nl-be", "male"});
        voiceLanguageInfo.put("norwegian", new String[] {"nb", "female"});
        voiceLanguageInfo.put("norwegian_male", new String[] {"nb", "male"});
        voiceLanguageInfo.put("polish", new String[] {"pl", "female"});
        voiceLanguageInfo.put("polish_male", new String[] {"pl", "male"});
        // Portuguese follows the same underscore scheme: "pt_eu" and "pt_br" lead to
        // voiceGenderMap keys such as "pt_br_female".
        voiceLanguageInfo.put("portuguese", new String[] {"pt_eu", "female"});
        voiceLanguageInfo.put("portuguese_male", new String[] {"pt_eu", "male"});
        voiceLanguageInfo.put("portuguese_br", new String[] {"pt_br", "female"});
        voiceLanguageInfo.put("portuguese_br_male", new String[] {"pt_br", "male"});
        voiceLanguageInfo.put("romanian", new String[] {"ro", "female"});
        voiceLanguageInfo.put("romanian_male", new String[] {"ro", "male"});
        voiceLanguageInfo.put("slovak", new String[] {"sk", "female"});
        voiceLanguageInfo.put("slovak_male", new String[] {"sk", "male"});
        voiceLanguageInfo.put("slovenian", new String[] {"sl", "female"});
        voiceLanguageInfo.put("slovenian_male", new String[] {"sl", "male"});
        voiceLanguageInfo.put("finnish", new String[] {"fi", "female"});
        voiceLanguageInfo.put("finnish_male", new String[] {"fi", "male"});
        voiceLanguageInfo.put("swedish", new String[] {"sv", "female"});
        voiceLanguageInfo.put("swedish_male", new String[] {"sv", "male"});
        voiceLanguageInfo.put("vietnamese", new String[] {"vi", "female"});
        voiceLanguageInfo.put("vietnamese_male", new String[] {"vi", "male"});
        voiceLanguageInfo.put("turkish", new String[] {"tr", "female"});
        voiceLanguageInfo.put("turkish_male", new String[] {"tr", "male"});
        voiceLanguageInfo.put("greek", new String[] {"el", "female"});
        voiceLanguageInfo.put("greek_male", new String[] {"el", "male"});
        voiceLanguageInfo.put("bulgarian", new String[] {"bg", "female"});
        voiceLanguageInfo.put("bulgarian_male", new String[] {"bg", "male"});
        voiceLanguageInfo.put("russian", new String[] {"ru", "female"});
        voiceLanguageInfo.put("russian_male", new String[] {"ru", "male"});
        voiceLanguageInfo.put("ukrainian", new String[] {"uk", "female"});
        voiceLanguageInfo.put("ukrainian_male", new String[] {"uk", "male"});
        voiceLanguageInfo.put("arabic", new String[] {"ar", "female"});
        voiceLanguageInfo.put("arabic_male", new String[] {"ar", "male"});
        voiceLanguageInfo.put("arabic_egypt", new String[] {"ar-eg", "female"});
        voiceLanguageInfo.put("arabic_egypt_male", new String[] {"ar-eg", "male"});
        voiceLanguageInfo.put("urdu", new String[] {"ur", "female"});
        voiceLanguageInfo.put("urdu_male", new String[] {"ur", "male"});
        voiceLanguageInfo.put("hindi", new String[] {"hi", "female"});
        voiceLanguageInfo.put("hindi_male", new String[] {"hi", "male"});
        voiceLanguageInfo.put("tamil", new String[] {"ta", "female"});
        voiceLanguageInfo.put("tamil_male", new String[] {"ta", "male"});
        voiceLanguageInfo.put("thai", new String[] {"th", "female"});
        voiceLanguageInfo.put("thai_male", new String[] {"th", "male"});
        // Both Japanese keys give the code "ja", but voiceGenderMap has only "ja_female", so
        // getVoiceGenderInfo("ja_male") returns null for the pair that "japanese_MALE" holds.
        voiceLanguageInfo.put("japanese", new String[] {"ja", "female"});
        voiceLanguageInfo.put("japanese_MALE", new String[] {"ja", "male"});
        // The Cantonese code "zh_hk" differs from the Chinese "zh" as a whole string, so exact
        // matching keeps them apart. A prefix match on "zh" would not.
        voiceLanguageInfo.put("cantonese", new String[] {"zh_hk", "female"});
        voiceLanguageInfo.put("cantonese_male", new String[] {"zh_hk", "male"});
        voiceLanguageInfo.put("chinese", new String[] {"zh", "female"});
        voiceLanguageInfo.put("chinese_male", new String[] {"zh", "male"});

        // The entries from here on have no matching voiceGenderMap keys, so a name such as
        // "ta-SG_female" gives null from getVoiceGenderInfo. Casing also varies among them
        // ("ta-SG" but "bn-bd", "mk-mk"), and because matching is exact, "ta-sg" would not find
        // "tamil_singapore".
        voiceLanguageInfo.put("tamil_singapore", new String[] {"ta-SG", "female"});
        voiceLanguageInfo.put("tamil_singapore_male", new String[] {"ta-SG", "male"});
        voiceLanguageInfo.put("tamil_srilanka", new String[] {"ta-LK", "female"});
        voiceLanguageInfo.put("tamil_srilanka_male", new String[] {"ta-LK", "male"});
        voiceLanguageInfo.put("urdu_urdu", new String[] {"ur-IN", "female"});
        voiceLanguageInfo.put("urdu_urdu_male", new String[] {"ur-IN", "male"});
        voiceLanguageInfo.put("bengali", new String[] {"bn-bd", "female"});
        voiceLanguageInfo.put("bengali_male", new String[] {"bn-bd", "male"});
        voiceLanguageInfo.put("burmese", new String[] {"my-mm", "female"});
        voiceLanguageInfo.put("burmese_male", new String[] {"my-mm", "male"});
        voiceLanguageInfo.put("khmer", new String[] {"km-kh", "female"});
        voiceLanguageInfo.put("khmer_male", new String[] {"km-kh", "male"});
        voiceLanguageInfo.put("macedonian", new String[] {"mk-mk", "female"});
        voiceLanguageInfo.put("macedonian_male", new String[] {"mk-mk", "male"});
        // Serbian keeps the script subtag in its code, "sr-latn-RS", mixing lowercase script text
        // with an uppercase region; callers must reproduce that exact string for findLanguageKey
        // to match.
        voiceLanguageInfo.put("serbian", new String[] {"sr-latn-RS", "female"});
        voiceLanguageInfo.put("serbian_male", new String[] {"sr-latn-RS", "male"});
        voiceLanguageInfo.put("spanish_arge", new String[] {"es-AR", "female"});
        voiceLanguageInfo.put("spanish_arge_male", new String[] {"es-AR", "male"});
        voiceLanguageInfo.put("spanish_boli", new String[] {"es-BO", "female"});
        voiceLanguageInfo.put("spanish_boli_male", new String[] {"es-BO", "male"});
        voiceLanguageInfo.put("spanish_chile", new String[] {"es-CL", "female"});
        voiceLanguageInfo.put("spanish_chile_male", new String[] {"es-CL", "male"});
        voiceLanguageInfo.put("spanish_colo", new String[] {"es-CO", "female"});
        voiceLanguageInfo.put("spanish_colo_male", new String[] {"es-CO", "male"});
        voiceLanguageInfo.put("spanish_costa", new String[] {"es-CR", "female"});
        voiceLanguageInfo.put("spanish_costa_male", new String[] {"es-CR", "male"});
        voiceLanguageInfo.put("spanish_cuba", new String[] {"es-CU", "female"});
        voiceLanguageInfo.put("spanish_cuba_male", new String[] {"es-CU", "male"});
        voiceLanguageInfo.put("spanish_domin", new String[] {"es-DO", "female"});
        voiceLanguageInfo.put("spanish_domin_male", new String[] {"es-DO", "male"});
        voiceLanguageInfo.put("spanish_ecua", new String[] {"es-EC", "female"});
        voiceLanguageInfo.put("spanish_ecua_male", new String[] {"es-EC", "male"});
        voiceLanguageInfo.put("spanish_salva", new String[] {"es-SV", "female"});
        voiceLanguageInfo.put("spanish_salva_male", new String[] {"es-SV", "male"});
        voiceLanguageInfo.put("spanish_ecuator", new String[] {"es-GQ", "female"});
        voiceLanguageInfo.put("spanish_ecuator_male", new String[] {"es-GQ", "male"});
        voiceLanguageInfo.put("spanish_guate", new String[] {"es-GT", "female"});
        voiceLanguageInfo.put("spanish_guate_male", new String[] {"es-GT", "male"});
        voiceLanguageInfo.put("spanish_hon", new String[] {"es-HN", "female"});
        voiceLanguageInfo.put("spanish_hon_male", new String[] {"es-HN", "male"});
        voiceLanguageInfo.put("spanish_nica", new String[] {"es-NI", "female"});
        voiceLanguageInfo.put("spanish_nica_male", new String[] {"es-NI", "male"});
        voiceLanguageInfo.put("spanish_pana", new String[] {"es-PA", "female"});
        voiceLanguageInfo.put("spanish_pana_male", new String[] {"es-PA", "male"});
        voiceLanguageInfo.put("spanish_para", new String[] {"es-PY", "female"});
        voiceLanguageInfo.put("spanish_para_male", new String[] {"es-PY", "male"});
        voiceLanguageInfo.put("spanish_peru", new String[] {"es-PE", "female"});
        voiceLanguageInfo.put("spanish_peru_male", new String[] {"es-PE", "male"});
        voiceLanguageInfo.put("spanish_puer", new String[] {"es-PR", "female"});
        voiceLanguageInfo.put("spanish_puer_male", new String[] {"es-PR", "male"});
        voiceLanguageInfo.put("spanish_urug", new String[] {"es-UY", "female"});
        voiceLanguageInfo.put("spanish_urug_male", new String[] {"es-UY", "male"});
        voiceLanguageInfo.put("spanish_unit", new String[] {"es-US", "female"});
        voiceLanguageInfo.put("spanish_unit_male", new String[] {"es-US", "male"});
        voiceLanguageInfo.put("spanish_vene", new String[] {"es-VE", "female"});
        voiceLanguageInfo.put("spanish_vene_male", new String[] {"es-VE", "male"});
        voiceLanguageInfo.put("alger", new String[] {"ar-DZ", "female"});
        voiceLanguageInfo.put("alger_male", new String[] {"ar-DZ", "male"});
        voiceLanguageInfo.put("bahrain", new String[] {"ar-BH", "female"});
        voiceLanguageInfo.put("bahrain_male", new String[] {"ar-BH", "male"});
        voiceLanguageInfo.put("iraq", new String[] {"ar-IQ", "female"});
        voiceLanguageInfo.put("iraq_male", new String[] {"ar-IQ", "male"});
        voiceLanguageInfo.put("jordan", new String[] {"ar-JO", "female"});
        voiceLanguageInfo.put("jordan_male", new String[] {"ar-JO", "male"});
        voiceLanguageInfo.put("kuwait", new String[] {"ar-KW", "female"});
        voiceLanguageInfo.put("kuwait_male", new String[] {"ar-KW", "male"});
        voiceLanguageInfo.put("libya", new String[] {"ar-LY", "female"});
        voiceLanguageInfo.put("libya_male", new String[] {"ar-LY", "male"});
        voiceLanguageInfo.put("morocco", new String[] {"ar-MA", "female"});
        voiceLanguageInfo.put("morocco_male", new String[] {"ar-MA", "male"});
        voiceLanguageInfo.put("qatar", new String[] {"ar-QA", "female"});
        voiceLanguageInfo.put("qatar_male", new String[] {"ar-QA", "male"});
        voiceLanguageInfo.put("syria", new String[] {"ar-SY", "female"});
        voiceLanguageInfo.put("syria_male", new String[] {"ar-SY", "male"});
        voiceLanguageInfo.put("tunisia", new String[] {"ar-TN", "female"});
        voiceLanguageInfo.put("tunisia_male", new String[] {"ar-TN", "male"});
        voiceLanguageInfo.put("uae", new String[] {"ar-AE", "female"});
        voiceLanguageInfo.put("uae_male", new String[] {"ar-AE", "male"});
        voiceLanguageInfo.put("yemen", new String[] {"ar-YE", "female"});
        voiceLanguageInfo.put("yemen_male", new String[] {"ar-YE", "male"});
        voiceLanguageInfo.put("javanese", new String[] {"jv-ID", "female"});
        voiceLanguageInfo.put("javanese_male", new String[] {"jv-ID", "male"});
        voiceLanguageInfo.put("laotian", new String[] {"lo-LA", "female"});
        voiceLanguageInfo.put("laotian_male", new String[] {"lo-LA", "male"});
        voiceLanguageInfo.put("swahili_kenyan", new String[] {"sw-KE", "female"});
        voiceLanguageInfo.put("swahili_kenyan_male", new String[] {"sw-KE", "male"});
        voiceLanguageInfo.put("swahili_tanzania", new String[] {"sw-TZ", "female"});
        voiceLanguageInfo.put("swahili_tanzania_male", new String[] {"sw-TZ", "male"});
        voiceLanguageInfo.put("filipino", new String[] {"fil-PH", "female"});
        voiceLanguageInfo.put("filipino_male", new String[] {"fil-PH", "male"});
        voiceLanguageInfo.put("sinhalese", new String[] {"si-LK", "female"});
        voiceLanguageInfo.put("sinhalese_male", new String[] {"si-LK", "male"});
    }

    /**
     * Maps selected keys to a lowercase locale tag; keys that are not listed give null from get.
     * Most values equal element 0 of the same key in languageInfo, but "mandarin" gives "zh-tw"
     * where languageInfo gives "zh-hant-tw". The field is typed as HashMap rather than Map.
     */
    public static HashMap<String, String> localeOverrides;

    static {
        localeOverrides = new HashMap<>();
        localeOverrides.put("mandarin", "zh-tw");
        localeOverrides.put("mandarin_male", "zh-tw");
        localeOverrides.put("french_canada", "fr-ca");
        localeOverrides.put("french_canada_male", "fr-ca");
        localeOverrides.put("french_belgium", "fr-be");
        localeOverrides.put("french_belgium_male", "fr-be");
        localeOverrides.put("french_switzerland", "fr-ch");
        localeOverrides.put("french_switzerland_male", "fr-ch");
        localeOverrides.put("german_austria", "de-at");
        localeOverrides.put("german_austria_male", "de-at");
        localeOverrides.put("german_switzerland", "de-ch");
        localeOverrides.put("german_switzerland_male", "de-ch");
        localeOverrides.put("arabic_egypt", "ar-eg");
        localeOverrides.put("arabic_egypt_male", "ar-eg");
        localeOverrides.put("dutch_belgium", "nl-be");
        localeOverrides.put("dutch_belgium_male", "nl-be");
        // The "_standard" keys are listed with the same tags as plain english and chinese in
        // languageInfo, so a lookup here and one in languageInfo give the same element 0 for them.
        localeOverrides.put("english_standard", "en-us");
        localeOverrides.put("english_standard_male", "en-us");
        localeOverrides.put("chinese_standard", "zh-hans-cn");
        localeOverrides.put("chinese_standard_male", "zh-hans-cn");
    }

    /**
     * Maps a base key without the "_male" suffix to a localized label string. It stays null until
     * the last static block calls initGenderLabels, and each later call to that method replaces it
     * with a new map.
     */
    public static Map<String, String> genderLabels;
    /**
     * Maps localized display text to a base key. It is built only once, when the class is
     * initialized, with text fetched by CommonUtil.getString at that moment, and unlike
     * genderLabels it has no rebuild method. Every value is a base key, so getLanguageKeyByName
     * never returns a "_male" key.
     */
    public static HashMap<String, String> displayNameToKey;

    static {
        // If two resources resolve to the same text, the later put replaces the earlier value. The
        // three English resources all map to "english", so a collision among them changes nothing,
        // but a collision between two languages would keep only the later key.
        displayNameToKey = new HashMap<>();
        displayNameToKey.put(CommonUtil.getString(R.string.english_language), "english");
        displayNameToKey.put(CommonUtil.getString(R.string.english_female_language), "english");
        displayNameToKey.put(CommonUtil.getString(R.string.english_male_language), "english");
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_language), "chinese");
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_female_language), "chinese");
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_male_language), "chinese");

        // Each hua* display string maps to its own key. The pairing is set only here, as in
        // chinese_huaxiaoning_language mapping to "huaxiaoyi", so resource names and keys need not
        // share a stem.
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_huaxiaoshui_language), "huaxiaoshui");
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_huaxiaoqing_language), "huaxiaoqing");
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_huaxiaozhi_language), "huaxiaozhi");
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_huaxiaoai_language), "huaxiaoai");
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_huaxiaoyan_language), "huaxiaoyan");
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_huaxiaoning_language), "huaxiaoyi");
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_huaxiaoluo_language), "huaxiaoluo");
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_huaxiaomeng_language), "huaxiaomeng");
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_huaxiaofan_language), "huaxiaofan");
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_huaxiaoxuan_language), "huaxiaoxuan");
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_huaxiaotai_language), "huaxiaotai");
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_huaxiaoxin_language), "huaxiaoxin");
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_huaxiaozhii_language), "huaxiaozhii");
        displayNameToKey.put(CommonUtil.getString(R.string.chinese_huaxiaoke_language), "huaxiaoke");

        // From here on, one display resource is registered per language. Only english and chinese
        // above also register their female and male variants.
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_language), "spanish");
        displayNameToKey.put(CommonUtil.getString(R.string.french_language), "french");
        displayNameToKey.put(CommonUtil.getString(R.string.french_canada_language), "french_canada");
        displayNameToKey.put(CommonUtil.getString(R.string.french_belgium_language), "french_belgium");
        displayNameToKey.put(CommonUtil.getString(R.string.french_switzerland_language), "french_switzerland");
        displayNameToKey.put(CommonUtil.getString(R.string.german_language), "german");
        displayNameToKey.put(CommonUtil.getString(R.string.german_austria_language), "german_austria");
        displayNameToKey.put(CommonUtil.getString(R.string.german_switzerland_language), "german_switzerland");
        displayNameToKey.put(CommonUtil.getString(R.string.italian_language), "italian");
        displayNameToKey.put(CommonUtil.getString(R.string.japanese_language), "japanese");
        displayNameToKey.put(CommonUtil.getString(R.string.russian_language), "russian");
        displayNameToKey.put(CommonUtil.getString(R.string.thai_language), "thai");
        displayNameToKey.put(CommonUtil.getString(R.string.arabic_language), "arabic");
        displayNameToKey.put(CommonUtil.getString(R.string.arabic_egypt_language), "arabic_egypt");
        displayNameToKey.put(CommonUtil.getString(R.string.polish_language), "polish");
        displayNameToKey.put(CommonUtil.getString(R.string.turkish_language), "turkish");
        displayNameToKey.put(CommonUtil.getString(R.string.malay_language), "malay");
        displayNameToKey.put(CommonUtil.getString(R.string.romanian_language), "romanian");
        displayNameToKey.put(CommonUtil.getString(R.string.czech_language), "czech");
        displayNameToKey.put(CommonUtil.getString(R.string.hungarian_language), "hungarian");
        displayNameToKey.put(CommonUtil.getString(R.string.indonesian_language), "indonesian");
        displayNameToKey.put(CommonUtil.getString(R.string.portuguese_language), "portuguese");
        displayNameToKey.put(CommonUtil.getString(R.string.portuguese_br_language), "portuguese_br");
        displayNameToKey.put(CommonUtil.getString(R.string.finnish_language), "finnish");
        displayNameToKey.put(CommonUtil.getString(R.string.dutch_language), "dutch");
        displayNameToKey.put(CommonUtil.getString(R.string.dutch_belgium_language), "dutch_belgium");
        displayNameToKey.put(CommonUtil.getString(R.string.swedish_language), "swedish");
        displayNameToKey.put(CommonUtil.getString(R.string.danish_language), "danish");
        displayNameToKey.put(CommonUtil.getString(R.string.norwegian_language), "norwegian");
        displayNameToKey.put(CommonUtil.getString(R.string.cantonese_language), "cantonese");
        // The Latin American Spanish display name maps to "spanish_latin", whose languageInfo
        // entry carries "es-us" at element 0.
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_latin_language), "spanish_latin");
        displayNameToKey.put(CommonUtil.getString(R.string.catalan_language), "catalan");
        displayNameToKey.put(CommonUtil.getString(R.string.estonian_language), "estonian");
        displayNameToKey.put(CommonUtil.getString(R.string.croatian_language), "croatian");
        displayNameToKey.put(CommonUtil.getString(R.string.latvian_language), "latvian");
        displayNameToKey.put(CommonUtil.getString(R.string.lithuanian_language), "lithuanian");
        displayNameToKey.put(CommonUtil.getString(R.string.slovak_language), "slovak");
        displayNameToKey.put(CommonUtil.getString(R.string.slovenian_language), "slovenian");
        displayNameToKey.put(CommonUtil.getString(R.string.vietnamese_language), "vietnamese");
        displayNameToKey.put(CommonUtil.getString(R.string.greek_language), "greek");
        displayNameToKey.put(CommonUtil.getString(R.string.bulgarian_language), "bulgarian");
        displayNameToKey.put(CommonUtil.getString(R.string.ukrainian_language), "ukrainian");
        displayNameToKey.put(CommonUtil.getString(R.string.urdu_language), "urdu");
        displayNameToKey.put(CommonUtil.getString(R.string.hindi_language), "hindi");
        displayNameToKey.put(CommonUtil.getString(R.string.tamil_language), "tamil");
        displayNameToKey.put(CommonUtil.getString(R.string.bengali_language), "bengali");
        displayNameToKey.put(CommonUtil.getString(R.string.burmese_language), "burmese");
        displayNameToKey.put(CommonUtil.getString(R.string.khmer_language), "khmer");
        displayNameToKey.put(CommonUtil.getString(R.string.macedonian_language), "macedonian");
        displayNameToKey.put(CommonUtil.getString(R.string.serbian_language), "serbian");

        // Regional Spanish display names map to the shortened key stems used in languageInfo and
        // voiceLanguageInfo; a renamed stem here would make getLanguageKeyByName return a key that
        // those maps do not contain.
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_arge_language), "spanish_arge");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_boli_language), "spanish_boli");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_chile_language), "spanish_chile");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_colo_language), "spanish_colo");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_costa_language), "spanish_costa");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_cuba_language), "spanish_cuba");
        // The spanish_repu_language resource maps to the key "spanish_domin"; this line is the
        // only place that connects the two.
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_repu_language), "spanish_domin");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_ecua_language), "spanish_ecua");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_salva_language), "spanish_salva");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_ecuator_language), "spanish_ecuator");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_guate_language), "spanish_guate");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_hon_language), "spanish_hon");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_nica_language), "spanish_nica");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_pana_language), "spanish_pana");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_para_language), "spanish_para");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_peru_language), "spanish_peru");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_puer_language), "spanish_puer");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_urug_language), "spanish_urug");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_unit_language), "spanish_unit");
        displayNameToKey.put(CommonUtil.getString(R.string.spanish_vene_language), "spanish_vene");

        // The arabic_* resources map to the country-only keys, so getLanguageKeyByName on the
        // Algerian display name returns "alger".
        displayNameToKey.put(CommonUtil.getString(R.string.arabic_alger_language), "alger");
        displayNameToKey.put(CommonUtil.getString(R.string.arabic_bahrain_language), "bahrain");
        displayNameToKey.put(CommonUtil.getString(R.string.arabic_iraq_language), "iraq");
        displayNameToKey.put(CommonUtil.getString(R.string.arabic_jordan_language), "jordan");
        displayNameToKey.put(CommonUtil.getString(R.string.arabic_kuwait_language), "kuwait");
        displayNameToKey.put(CommonUtil.getString(R.string.arabic_libya_language), "libya");
        displayNameToKey.put(CommonUtil.getString(R.string.arabic_morocco_language), "morocco");
        displayNameToKey.put(CommonUtil.getString(R.string.arabic_qatar_language), "qatar");
        displayNameToKey.put(CommonUtil.getString(R.string.arabic_syria_language), "syria");
        displayNameToKey.put(CommonUtil.getString(R.string.arabic_tunisia_language), "tunisia");
        displayNameToKey.put(CommonUtil.getString(R.string.arabic_uae_language), "uae");
        displayNameToKey.put(CommonUtil.getString(R.string.arabic_yemen_language), "yemen");
        displayNameToKey.put(CommonUtil.getString(R.string.javanese_language), "javanese");
        displayNameToKey.put(CommonUtil.getString(R.string.laotian_language), "laotian");
        displayNameToKey.put(CommonUtil.getString(R.string.swahili_kenyan_language), "swahili_kenyan");
        // The display resource uses "tanzanian" but the value is "swahili_tanzania", which matches
        // the key spelling used in languageInfo and voiceLanguageInfo.
        displayNameToKey.put(CommonUtil.getString(R.string.swahili_tanzanian_language), "swahili_tanzania");
        displayNameToKey.put(CommonUtil.getString(R.string.filipino_language), "filipino");
        displayNameToKey.put(CommonUtil.getString(R.string.sinhalese_language), "sinhalese");
    }

    /**
     * Maps "<code>_<gender>" to [display name, gender label, numeric string], where code and
     * gender come from voiceLanguageInfo; ("de-at","male") becomes "de-at_male". It covers only
     * the codes up to Cantonese in that map, so names built from the later regional codes return
     * null.
     */
    public static Map<String, String[]> voiceGenderMap;

    static {
        // Neither method reads the other's map or any earlier table, so their order here does not
        // matter. Because they run in a static block, both genderLabels and voiceGenderMap are
        // non-null before any static method of the class can be entered from outside.
        initVoiceGenderMap();
        initGenderLabels();
    }

    /**
     * There is no instance state, so an instance created through this constructor gives no access
     * to anything beyond the static members.
     */
    public LanguageCode() {
    }

    /**
     * The offline voice decides the result only when the network is restricted and an in-use voice
     * exists; otherwise the user's voice-language setting does. The result can be "" when
     * findLanguageKey finds no match, or null when the setting is null or the system display name
     * is missing from displayNameToKey.
     */
    public static String getCurrentLanguageKey() {
        String key;
        // When the network is restricted but no offline voice is in use, the getInUseVoiceInfo
        // result is null and control falls through to the setting-based path below.
        if (SettingUtil.getInstance().isNetworkRestricted()) {
            OfflineMapsVoiceInfo voiceInfo = OfflineDataVoiceManager.getInstance().getInUseVoiceInfo();
            if (voiceInfo != null) {
                // The offline voice's code and gender are matched against voiceLanguageInfo. For
                // example, a voice reporting "es_lat" and "female" yields "spanish_latin"; a pair
                // that no entry holds yields "".
                key = findLanguageKey(voiceInfo.getLanguageCode(), voiceInfo.getOfflineVoiceGender());
                // findLanguageKey already replaces a "default" match itself, so the result is
                // returned without passing through the "default" check below.
                return key;
            }
        }
        // The stored setting is returned as is; it is not checked against languageKeys or
        // voiceKeys.
        key = SettingUtil.getInstance().getVoiceLanguage();
        // TextUtils.equals accepts null, so a null setting skips the replacement and is returned
        // as null.
        if (TextUtils.equals("default", key)) {
            // The system_language text is used as a lookup into displayNameToKey; the result is a
            // base key only if that text equals one of the registered display names, otherwise
            // null.
            key = getLanguageKeyByName(CommonUtil.getString(R.string.system_language));
        }
        return key;
    }

    /**
     * Finds the language key whose voice entry matches the given language code and gender.
     *
     * @param languageCode language code such as "es_eu"
     * @param gender  gender such as "male"
     * @return the language key such as spanish_male, or an empty string if none matches.
     */
    public static String findLanguageKey(@NonNull final String languageCode, final @NonNull String gender) {
        // Starting from "" means no match returns an empty string rather than null, so callers
        // must check for emptiness as well as null.
        String languageKey = "";
        // HashMap iteration order is unspecified and the loop stops at the first match, so when
        // several entries hold the same pair the key returned can change with the map's internal
        // layout. For ("es_eu","male") only "spanish_male" holds that pair, so the result is
        // always "spanish_male".
        for (Map.Entry<String, String[]> entry : voiceLanguageInfo.entrySet()) {
            String[] value = entry.getValue();
            // A null languageCode throws NullPointerException here, because the NonNull
            // annotations are not checked at runtime. The value null check protects only against
            // missing arrays, and no shown entry has one.
            if (value != null && languageCode.equals(value[0])) {
                // gender is compared against element 1; for the hua* entries that element is a
                // voice identifier, so "female" or "male" never selects them.
                if (gender.equals(value[1])) {
                    languageKey = entry.getKey();
                    break;
                }
            }
        }
        // A match on the "default" entry is replaced by the key registered for the system_language
        // display name, which may be null. A real key found first is returned unchanged.
        if ("default".equals(languageKey)) {
            languageKey = getLanguageKeyByName(CommonUtil.getString(R.string.system_language));
        }
        return languageKey;
    }

    /**
     * The stored array is returned itself, not a copy, so writing into it changes what later
     * callers see; an unknown name returns null. For example, "es_lat_female" gives the Latin
     * Spanish display name, the Spanish female label and "71".
     */
    public static String[] getVoiceGenderInfo(String voiceName) {
        return voiceGenderMap.get(voiceName);
    }

    /**
     * getSpeakerId
     *
     * @param key language key
     * @return speaker id, or "0" if the key has none
     */
    public static String getSpeakerId(String key) {
        // HashMap allows a null key, and no null key is stored, so a null key gives psList == null
        // and the method returns "0" without throwing.
        String[] psList = languageInfo.get(key);
        String speakerId;
        // An array of three elements has no speaker id, so "english" gives "0"; "huaxiaoke" has
        // four and gives "1". Lowercase "japanese_male" is not a key, gives null and therefore
        // also "0".
        if (psList == null || psList.length <= 3) {
            speakerId = "0";
            return speakerId;
        }
        // Only element 3 is read; any elements beyond it, if ever added, would be ignored.
        speakerId = psList[3];
        return speakerId;
    }

    /**
     * getLanguageKeyByName
     *
     * @param name language display name
     * @return language key
     */
    public static String getLanguageKeyByName(String name) {
        // The name must match the stored display text exactly, including case and spacing. Unknown
        // text or null returns null, which getCurrentLanguageKey and findLanguageKey pass on to
        // their callers.
        return displayNameToKey.get(name);
    }

    /**
     * Each call builds a new map and assigns it to the field, so code that kept the earlier map
     * keeps the old labels. Only base keys are filled, and some share a resource: "spanish" and
     * "spanish_latin" both use spanish_female_gender, and both swahili keys use
     * swahili_female_gender.
     */
    public static void initGenderLabels() {
        genderLabels = new HashMap<>();
        // Each label fetched here is text resolved at the moment of this call, so re-running the
        // method after the app's language changes refreshes the labels.
        genderLabels.put("indonesian", CommonUtil.getString(R.string.indonesian_female_gender));
        genderLabels.put("catalan", CommonUtil.getString(R.string.catalan_female_gender));
        genderLabels.put("czech", CommonUtil.getString(R.string.czech_female_gender));
        genderLabels.put("danish", CommonUtil.getString(R.string.danish_female_gender));
        genderLabels.put("german", CommonUtil.getString(R.string.german_female_gender));
        genderLabels.put("estonian", CommonUtil.getString(R.string.estonian_female_gender));
        genderLabels.put("english", CommonUtil.getString(R.string.english_female_gender));
        genderLabels.put("spanish", CommonUtil.getString(R.string.spanish_female_gender));
        genderLabels.put("spanish_latin", CommonUtil.getString(R.string.spanish_female_gender));
        genderLabels.put("croatian", CommonUtil.getString(R.string.croatian_female_gender));
        genderLabels.put("french", CommonUtil.getString(R.string.french_female_gender));
        genderLabels.put("italian", CommonUtil.getString(R.string.italian_female_gender));
        genderLabels.put("latvian", CommonUtil.getString(R.string.latvian_female_gender));
        genderLabels.put("lithuanian", CommonUtil.getString(R.string.lithuanian_female_gender));
        genderLabels.put("hungarian", CommonUtil.getString(R.string.hungarian_female_gender));
        genderLabels.put("dutch", CommonUtil.getString(R.string.dutch_female_gender));
        genderLabels.put("norwegian", CommonUtil.getString(R.string.norwegian_female_gender));
        genderLabels.put("polish", CommonUtil.getString(R.string.polish_female_gender));
        genderLabels.put("portuguese", CommonUtil.getString(R.string.portuguese_female_gender));
        genderLabels.put("portuguese_br", CommonUtil.getString(R.string.portuguese_female_gender));
        genderLabels.put("romanian", CommonUtil.getString(R.string.romanian_female_gender));
        genderLabels.put("slovak", CommonUtil.getString(R.string.slovak_female_gender));
        genderLabels.put("slovenian", CommonUtil.getString(R.string.slovenian_female_gender));
        genderLabels.put("finnish", CommonUtil.getString(R.string.finnish_female_gender));
        genderLabels.put("swedish", CommonUtil.getString(R.string.swedish_female_gender));
        genderLabels.put("vietnamese", CommonUtil.getString(R.string.vietnamese_female_gender));
        genderLabels.put("turkish", CommonUtil.getString(R.string.turkish_female_gender));
        genderLabels.put("greek", CommonUtil.getString(R.string.greek_female_gender));
        genderLabels.put("bulgarian", CommonUtil.getString(R.string.bulgarian_female_gender));
        genderLabels.put("russian", CommonUtil.getString(R.string.russian_female_gender));
        genderLabels.put("ukrainian", CommonUtil.getString(R.string.ukrainian_female_gender));
        genderLabels.put("arabic", CommonUtil.getString(R.string.arabic_female_gender));
        genderLabels.put("urdu", CommonUtil.getString(R.string.urdu_female_gender));
        genderLabels.put("hindi", CommonUtil.getString(R.string.hindi_female_gender));
        genderLabels.put("tamil", CommonUtil.getString(R.string.tamil_female_gender));
        genderLabels.put("thai", CommonUtil.getString(R.string.thai_female_gender));
        genderLabels.put("japanese", CommonUtil.getString(R.string.japanese_female_gender));
        genderLabels.put("malay", CommonUtil.getString(R.string.malay_female_gender));
        genderLabels.put("cantonese", CommonUtil.getString(R.string.cantonese_female_gender));
        genderLabels.put("chinese", CommonUtil.getString(R.string.chinese_female_gender));
        genderLabels.put("bengali", CommonUtil.getString(R.string.bengali_female_gender));
        genderLabels.put("burmese", CommonUtil.getString(R.string.burmese_female_gender));
        genderLabels.put("khmer", CommonUtil.getString(R.string.khmer_female_gender));
        genderLabels.put("macedonian", CommonUtil.getString(R.string.macedonian_female_gender));
        genderLabels.put("serbian", CommonUtil.getString(R.string.serbian_female_gender));
        genderLabels.put("javanese", CommonUtil.getString(R.string.javanese_female_gender));
        genderLabels.put("laotian", CommonUtil.getString(R.string.laotian_female_gender));
        genderLabels.put("swahili_kenyan", CommonUtil.getString(R.string.swahili_female_gender));
        genderLabels.put("swahili_tanzania", CommonUtil.getString(R.string.swahili_female_gender));
        genderLabels.put("filipino", CommonUtil.getString(R.string.filipino_female_gender));
        genderLabels.put("sinhalese", CommonUtil.getString(R.string.sinhalese_female_gender));
    }

    /**
     * Like initGenderLabels, this replaces the field with a new map on each call and does not
     * touch the previous one. Keys join a voiceLanguageInfo code and gender with '_'.
     */
    public static void initVoiceGenderMap() {

        voiceGenderMap = new HashMap<>();
        // Each element array is [display name, gender label, numeric string]. Entries come in
        // female/male pairs except Japanese, and each entry's third element is unique within the
        // map.
        voiceGenderMap.put("id_female", new String[] {CommonUtil.getString(R.string.indonesian_language),
            CommonUtil.getString(R.string.indonesian_female_gender), "93"});
        voiceGenderMap.put("id_male", new String[] {CommonUtil.getString(R.string.indonesian_language),
            CommonUtil.getString(R.string.indonesian_male_gender), "92"});

        voiceGenderMap.put("ms_female", new String[] {CommonUtil.getString(R.string.malay_language),
            CommonUtil.getString(R.string.malay_female_gender), "91"});
        voiceGenderMap.put("ms_male", new String[] {CommonUtil.getString(R.string.malay_language),
            CommonUtil.getString(R.string.malay_male_gender), "90"});

        voiceGenderMap.put("ca_female", new String[] {CommonUtil.getString(R.string.catalan_language),
            CommonUtil.getString(R.string.catalan_female_gender), "89"});
        voiceGenderMap.put("ca_male", new String[] {CommonUtil.getString(R.string.catalan_language),
            CommonUtil.getString(R.string.catalan_male_gender), "88"});

        voiceGenderMap.put("cs_female", new String[] {CommonUtil.getString(R.string.czech_language),
            CommonUtil.getString(R.string.czech_female_gender), "87"});
        voiceGenderMap.put("cs_male", new String[] {CommonUtil.getString(R.string.czech_language),
            CommonUtil.getString(R.string.czech_male_gender), "86"});

        voiceGenderMap.put("da_female", new String[] {CommonUtil.getString(R.string.danish_language),
            CommonUtil.getString(R.string.danish_female_gender), "85"});
        voiceGenderMap.put("da_male", new String[] {CommonUtil.getString(R.string.danish_language),
            CommonUtil.getString(R.string.danish_male_gender), "84"});

        voiceGenderMap.put("de_female", new String[] {CommonUtil.getString(R.string.german_language),
            CommonUtil.getString(R.string.german_female_gender), "83"});
        voiceGenderMap.put("de_male", new String[] {CommonUtil.getString(R.string.german_language),
            CommonUtil.getString(R.string.german_male_gender), "82"});
        // Regional variants reuse the base language's gender label but have their own display
        // name, so "de_female" and "de-at_female" share element 1 and differ at element 0.
        voiceGenderMap.put("de-at_female", new String[] {CommonUtil.getString(R.string.german_austria_language),
            CommonUtil.getString(R.string.german_female_gender), "81"});
        voiceGenderMap.put("de-at_male", new String[] {CommonUtil.getString(R.string.german_austria_language),
            CommonUtil.getString(R.string.german_male_gender), "80"});
        voiceGenderMap.put("de-ch_female", new String[] {CommonUtil.getString(R.string.german_switzerland_language),
            CommonUtil.getString(R.string.german_female_gender), "79"});
        voiceGenderMap.put("de-ch_male", new String[] {CommonUtil.getString(R.string.german_switzerland_language),
            CommonUtil.getString(R.string.german_male_gender), "78"});

        voiceGenderMap.put("et_female", new String[] {CommonUtil.getString(R.string.estonian_language),
            CommonUtil.getString(R.string.estonian_female_gender), "77"});
        voiceGenderMap.put("et_male", new String[] {CommonUtil.getString(R.string.estonian_language),
            CommonUtil.getString(R.string.estonian_male_gender), "76"});

        voiceGenderMap.put("en_female", new String[] {CommonUtil.getString(R.string.english_language),
            CommonUtil.getString(R.string.english_female_gender), "75"});
        voiceGenderMap.put("en_male", new String[] {CommonUtil.getString(R.string.english_language),
            CommonUtil.getString(R.string.english_male_gender), "74"});

        // "es_eu_female" and "es_lat_female" have the shape <two-part code>_<gender>. Code that
        // splits a key to recover the gender must take the part after the last '_', not the first.
        voiceGenderMap.put("es_eu_female", new String[] {CommonUtil.getString(R.string.spanish_language),
            CommonUtil.getString(R.string.spanish_female_gender), "73"});
        voiceGenderMap.put("es_eu_male", new String[] {CommonUtil.getString(R.string.spanish_language),
            CommonUtil.getString(R.string.spanish_male_gender), "72"});
        voiceGenderMap.put("es_lat_female", new String[] {CommonUtil.getString(R.string.spanish_latin_language),
            CommonUtil.getString(R.string.spanish_female_gender), "71"});
        voiceGenderMap.put("es_lat_male", new String[] {CommonUtil.getString(R.string.spanish_latin_language),
            CommonUtil.getString(R.string.spanish_male_gender), "70"});

        voiceGenderMap.put("hr_female", new String[] {CommonUtil.getString(R.string.croatian_language),
            CommonUtil.getString(R.string.croatian_female_gender), "69"});
        voiceGenderMap.put("hr_male", new String[] {CommonUtil.getString(R.string.croatian_language),
            CommonUtil.getString(R.string.croatian_male_gender), "68"});

        voiceGenderMap.put("fr_female", new String[] {CommonUtil.getString(R.string.french_language),
            CommonUtil.getString(R.string.french_female_gender), "67"});
        voiceGenderMap.put("fr_male", new String[] {CommonUtil.getString(R.string.french_language),
            CommonUtil.getString(R.string.french_male_gender), "66"});
        // French regional keys use lowercase hyphenated codes, matching voiceLanguageInfo's
        // "fr-ca", "fr-be" and "fr-ch" exactly; an uppercase region such as "fr-CA_female" would
        // not be found.
        voiceGenderMap.put("fr-ca_female", new String[] {CommonUtil.getString(R.string.french_canada_language),
            CommonUtil.getString(R.string.french_female_gender), "65"});
        voiceGenderMap.put("fr-ca_male", new String[] {CommonUtil.getString(R.string.french_canada_language),
            CommonUtil.getString(R.string.french_male_gender), "64"});
        voiceGenderMap.put("fr-be_female", new String[] {CommonUtil.getString(R.string.french_belgium_language),
            CommonUtil.getString(R.string.french_female_gender), "63"});
        voiceGenderMap.put("fr-be_male", new String[] {CommonUtil.getString(R.string.french_belgium_language),
            CommonUtil.getString(R.string.french_male_gender), "62"});
        voiceGenderMap.put("fr-ch_female", new String[] {CommonUtil.getString(R.string.french_switzerland_language),
            CommonUtil.getString(R.string.french_female_gender), "61"});
        voiceGenderMap.put("fr-ch_male", new String[] {CommonUtil.getString(R.string.french_switzerland_language),
            CommonUtil.getString(R.string.french_male_gender), "60"});

        voiceGenderMap.put("it_female", new String[] {CommonUtil.getString(R.string.italian_language),
            CommonUtil.getString(R.string.italian_female_gender), "59"});
        voiceGenderMap.put("it_male", new String[] {CommonUtil.getString(R.string.italian_language),
            CommonUtil.getString(R.string.italian_male_gender), "58"});

        voiceGenderMap.put("lv_female", new String[] {CommonUtil.getString(R.string.latvian_language),
            CommonUtil.getString(R.string.latvian_female_gender), "57"});
        voiceGenderMap.put("lv_male", new String[] {CommonUtil.getString(R.string.latvian_language),
            CommonUtil.getString(R.string.latvian_male_gender), "56"});

        voiceGenderMap.put("lt_female", new String[] {CommonUtil.getString(R.string.lithuanian_language),
            CommonUtil.getString(R.string.lithuanian_female_gender), "55"});
        voiceGenderMap.put("lt_male", new String[] {CommonUtil.getString(R.string.lithuanian_language),
            CommonUtil.getString(R.string.lithuanian_male_gender), "54"});

        voiceGenderMap.put("hu_female", new String[] {CommonUtil.getString(R.string.hungarian_language),
            CommonUtil.getString(R.string.hungarian_female_gender), "53"});
        voiceGenderMap.put("hu_male", new String[] {CommonUtil.getString(R.string.hungarian_language),
            CommonUtil.getString(R.string.hungarian_male_gender), "52"});

        voiceGenderMap.put("nl_female", new String[] {CommonUtil.getString(R.string.dutch_language),
            CommonUtil.getString(R.string.dutch_female_gender), "51"});
        voiceGenderMap.put("nl_male", new String[] {CommonUtil.getString(R.string.dutch_language),
            CommonUtil.getString(R.string.dutch_male_gender), "50"});
        // Belgian Dutch reuses the Dutch gender labels under its own display name, following the
        // same pattern as the French and German regional entries.
        voiceGenderMap.put("nl-be_female", new String[] {CommonUtil.getString(R.string.dutch_belgium_language),
            CommonUtil.getString(R.string.dutch_female_gender), "49"});
        voiceGenderMap.put("nl-be_male", new String[] {CommonUtil.getString(R.string.dutch_belgium_language),
            CommonUtil.getString(R.string.dutch_male_gender), "48"});

        voiceGenderMap.put("nb_female", new String[] {CommonUtil.getString(R.string.norwegian_language),
            CommonUtil.getString(R.string.norwegian_female_gender), "47"});
        voiceGenderMap.put("nb_male", new String[] {CommonUtil.getString(R.string.norwegian_language),
            CommonUtil.getString(R.string.norwegian_male_gender), "46"});

        voiceGenderMap.put("pl_female", new String[] {CommonUtil.getString(R.string.polish_language),
            CommonUtil.getString(R.string.polish_female_gender), "45"});
        voiceGenderMap.put("pl_male", new String[] {CommonUtil.getString(R.string.polish_language),
            CommonUtil.getString(R.string.polish_male_gender), "44"});

        voiceGenderMap.put("pt_eu_female", new String[] {CommonUtil.getString(R.string.portuguese_language),
            CommonUtil.getString(R.string.portuguese_female_gender), "43"});
        voiceGenderMap.put("pt_eu_male", new String[] {CommonUtil.getString(R.string.portuguese_language),
            CommonUtil.getString(R.string.portuguese_male_gender), "42"});
        voiceGenderMap.put("pt_br_female", new String[] {CommonUtil.getString(R.string.portuguese_br_language),
            CommonUtil.getString(R.string.portuguese_female_gender), "41"});
        voiceGenderMap.put("pt_br_male", new String[] {CommonUtil.getString(R.string.portuguese_br_language),
            CommonUtil.getString(R.string.portuguese_male_gender), "40"});

        voiceGenderMap.put("ro_female", new String[] {CommonUtil.getString(R.string.romanian_language),
            CommonUtil.getString(R.string.romanian_female_gender), "39"});
        voiceGenderMap.put("ro_male", new String[] {CommonUtil.getString(R.string.romanian_language),
            CommonUtil.getString(R.string.romanian_male_gender), "38"});

        voiceGenderMap.put("sk_female", new String[] {CommonUtil.getString(R.string.slovak_language),
            CommonUtil.getString(R.string.slovak_female_gender), "37"});
        voiceGenderMap.put("sk_male", new String[] {CommonUtil.getString(R.string.slovak_language),
            CommonUtil.getString(R.string.slovak_male_gender), "36"});

        voiceGenderMap.put("sl_female", new String[] {CommonUtil.getString(R.string.slovenian_language),
            CommonUtil.getString(R.string.slovenian_female_gender), "35"});
        voiceGenderMap.put("sl_male", new String[] {CommonUtil.getString(R.string.slovenian_language),
            CommonUtil.getString(R.string.slovenian_male_gender), "34"});

        voiceGenderMap.put("fi_female", new String[] {CommonUtil.getString(R.string.finnish_language),
            CommonUtil.getString(R.string.finnish_female_gender), "33"});
        voiceGenderMap.put("fi_male", new String[] {CommonUtil.getString(R.string.finnish_language),
            CommonUtil.getString(R.string.finnish_male_gender), "32"});

        voiceGenderMap.put("sv_female", new String[] {CommonUtil.getString(R.string.swedish_language),
            CommonUtil.getString(R.string.swedish_female_gender), "31"});
        voiceGenderMap.put("sv_male", new String[] {CommonUtil.getString(R.string.swedish_language),
            CommonUtil.getString(R.string.swedish_male_gender), "30"});

        voiceGenderMap.put("vi_female", new String[] {CommonUtil.getString(R.string.vietnamese_language),
            CommonUtil.getString(R.string.vietnamese_female_gender), "29"});
        voiceGenderMap.put("vi_male", new String[] {CommonUtil.getString(R.string.vietnamese_language),
            CommonUtil.getString(R.string.vietnamese_male_gender), "28"});

        voiceGenderMap.put("tr_female", new String[] {CommonUtil.getString(R.string.turkish_language),
            CommonUtil.getString(R.string.turkish_female_gender), "27"});
        voiceGenderMap.put("tr_male", new String[] {CommonUtil.getString(R.string.turkish_language),
            CommonUtil.getString(R.string.turkish_male_gender), "26"});

        voiceGenderMap.put("el_female", new String[] {CommonUtil.getString(R.string.greek_language),
            CommonUtil.getString(R.string.greek_female_gender), "25"});
        voiceGenderMap.put("el_male", new String[] {CommonUtil.getString(R.string.greek_language),
            CommonUtil.getString(R.string.greek_male_gender), "24"});

        voiceGenderMap.put("bg_female", new String[] {CommonUtil.getString(R.string.bulgarian_language),
            CommonUtil.getString(R.string.bulgarian_female_gender), "23"});
        voiceGenderMap.put("bg_male", new String[] {CommonUtil.getString(R.string.bulgarian_language),
            CommonUtil.getString(R.string.bulgarian_male_gender), "22"});

        voiceGenderMap.put("ru_female", new String[] {CommonUtil.getString(R.string.russian_language),
            CommonUtil.getString(R.string.russian_female_gender), "21"});
        voiceGenderMap.put("ru_male", new String[] {CommonUtil.getString(R.string.russian_language),
            CommonUtil.getString(R.string.russian_male_gender), "20"});

        voiceGenderMap.put("uk_female", new String[] {CommonUtil.getString(R.string.ukrainian_language),
            CommonUtil.getString(R.string.ukrainian_female_gender), "19"});
        voiceGenderMap.put("uk_male", new String[] {CommonUtil.getString(R.string.ukrainian_language),
            CommonUtil.getString(R.string.ukrainian_male_gender), "18"});

        // The Arabic entries cover only "ar" and "ar-eg"; the country-only Arabic keys in
        // voiceLanguageInfo use codes such as "ar-DZ" that have no entries here.
        voiceGenderMap.put("ar_female", new String[] {CommonUtil.getString(R.string.arabic_language),
            CommonUtil.getString(R.string.arabic_female_gender), "17"});
        voiceGenderMap.put("ar_male", new String[] {CommonUtil.getString(R.string.arabic_language),
            CommonUtil.getString(R.string.arabic_male_gender), "16"});
        voiceGenderMap.put("ar-eg_female", new String[] {CommonUtil.getString(R.string.arabic_egypt_language),
            CommonUtil.getString(R.string.arabic_female_gender), "15"});
        voiceGenderMap.put("ar-eg_male", new String[] {CommonUtil.getString(R.string.arabic_egypt_language),
            CommonUtil.getString(R.string.arabic_male_gender), "14"});

        voiceGenderMap.put("ur_female", new String[] {CommonUtil.getString(R.string.urdu_language),
            CommonUtil.getString(R.string.urdu_female_gender), "13"});
        voiceGenderMap.put("ur_male", new String[] {CommonUtil.getString(R.string.urdu_language),
            CommonUtil.getString(R.string.urdu_male_gender), "12"});

        voiceGenderMap.put("hi_female", new String[] {CommonUtil.getString(R.string.hindi_language),
            CommonUtil.getString(R.string.hindi_female_gender), "11"});
        voiceGenderMap.put("hi_male", new String[] {CommonUtil.getString(R.string.hindi_language),
            CommonUtil.getString(R.string.hindi_male_gender), "10"});

        voiceGenderMap.put("ta_female", new String[] {CommonUtil.getString(R.string.tamil_language),
            CommonUtil.getString(R.string.tamil_female_gender), "9"});
        voiceGenderMap.put("ta_male", new String[] {CommonUtil.getString(R.string.tamil_language),
            CommonUtil.getString(R.string.tamil_male_gender), "8"});

        voiceGenderMap.put("th_female", new String[] {CommonUtil.getString(R.string.thai_language),
            CommonUtil.getString(R.string.thai_female_gender), "7"});
        voiceGenderMap.put("th_male", new String[] {CommonUtil.getString(R.string.thai_language),
            CommonUtil.getString(R.string.thai_male_gender), "6"});

        // Japanese has only a female entry, so the ("ja","male") pair from voiceLanguageInfo has
        // no counterpart in this map.
        voiceGenderMap.put("ja_female", new String[] {CommonUtil.getString(R.string.japanese_language),
            CommonUtil.getString(R.string.japanese_female_gender), "5"});

        // "zh_female" and "zh_hk_female" both start with "zh_", so only an exact lookup like
        // getVoiceGenderInfo's keeps Chinese and Cantonese apart.
        voiceGenderMap.put("zh_female", new String[] {CommonUtil.getString(R.string.chinese_language),
            CommonUtil.getString(R.string.chinese_female_gender), "4"});
        voiceGenderMap.put("zh_male", new String[] {CommonUtil.getString(R.string.chinese_language),
            CommonUtil.getString(R.string.chinese_male_gender), "3"});

        voiceGenderMap.put("zh_hk_female", new String[] {CommonUtil.getString(R.string.cantonese_language),
            CommonUtil.getString(R.string.cantonese_female_gender), "2"});
        voiceGenderMap.put("zh_hk_male", new String[] {CommonUtil.getString(R.string.cantonese_language),
            CommonUtil.getString(R.string.cantonese_male_gender), "1"});
    }
}
