/*
 * Derives language tags from the default Locale, the system language code and script, remote
 * configuration and the bundled R.array.languages list. getSelectedLanguage is the main entry
 * point: an override stored by setOverrideLanguage wins. Otherwise it uses the system code, or the
 * region-aware tag from getLocaleLanguageTag when the reverse-geocode switch is on.
 * getLocaleLanguageTag, getLanguageTag and appendRegionSuffix turn language, script and country
 * into tags such as es-419, en-GB or zh-HK. The voice helpers check speaker ids and a remotely
 * configured country list.
 */
package com.huawei.maps.businessbase.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.navigation.LanguageCode;
import com.huawei.maps.common.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageUtil {
    public static final List<String> traditionalChineseRegions = Arrays.asList("TW", "HK", "MO");

    /**
     * Entries must stay uppercase because getLocaleLanguageTag uppercases the country before
     * comparing. "US" is included, so Spanish with country US yields "es-419".
     */
    public static final List<String> latinAmericanCountryCodes = Arrays.asList("AR", "BO", "CL", "CO", "CR", "CU",
        "DO", "EC", "GT", "HN", "MX", "NI", "PA", "PE", "PR", "PY", "SV", "US", "UY", "VE");

    public static final List<String> latinAmericanCountryCodesLower = Arrays.asList("ar", "bo", "cl", "co", "cr", "cu",
        "do", "ec", "gt", "hn", "mx", "ni", "pa", "pe", "pr", "py", "sv", "us", "uy", "ve");

    public static final List<String> southAsianLanguageCodes = Arrays.asList(
        "am", "as", "bn", "gu", "hi", "kk", "kn", "mai", "ml", "mn", "mr", "my", "ne", "or", "pa", "si", "te", "tr",
        "ur");

    public static final List<String> regionalVariantLanguageCodes = Arrays.asList(
        "hr", "pt", "gl", "sl", "sk", "es", "lv");

    /**
     * Empty or null means no override. Any other value is returned by getSelectedLanguage
     * verbatim, without the mai-to-bh mapping.
     */
    public static String overrideLanguage = "";

    /**
     * Checks only non-blankness and length two, so any two characters, digits included, pass.
     */
    public static boolean isCountryCode(String country) {
        return !ValidateUtil.isBlank(country) && country.length() == 2;
    }

    /**
     * Uses a plain substring search on countryArray, so "CN,FR" matches "cn" after uppercasing.
     * countryArray itself is not case-folded and must hold uppercase codes.
     */
    public static boolean isCountryIn(String countryArray, String cc) {
        if (isCountryCode(cc)) {
            String countryCode = cc.toUpperCase(Locale.ENGLISH);
            return countryArray.contains(countryCode);
        }
        return false;
    }

    /**
     * Maps the older codes iw, ji, in and fil to he, yi, id and tl. Any other value, null
     * included, is returned unchanged.
     */
    public static String normalizeLanguageCode(String lang) {
        if ("iw".equals(lang)) {
            lang = "he";
        } else if ("ji".equals(lang)) {
            lang = "yi";
        } else if ("in".equals(lang)) {
            lang = "id";
        } else if ("fil".equals(lang)) {
            lang = "tl";
        }
        return lang;
    }

    public static String getSupportedLanguage() {
        Locale locale = Locale.getDefault();
        // When the locale has no script, getScript returns "" and the string ends in "-", e.g.
        // "en-". That still resolves, because split("-") drops the trailing empty part and leaves
        // ["en"].
        String language = normalizeLanguageCode(locale.getLanguage()) + "-" + locale.getScript();
        String limanLanguage = matchSupportedLanguage(CommonUtil.getContext(), language);
        LogM.logInfo("LanguageUtil", "limanLanguage is :" + limanLanguage);
        return limanLanguage;
    }

    /**
     * An exact match returns the input unchanged. Otherwise only the part before the first "-" is
     * looked up, so "pt-Latn" falls back to "pt" if listed. The result is null when nothing
     * matches or the context is null.
     */
    public static String matchSupportedLanguage(Context context, String language) {
        List<String> supportedLanguages = getSupportedLanguages(context);
        if (!supportedLanguages.contains(language)) {
            String[] languageParts = language.split("-");
            if (languageParts.length > 0) {
                language = findMatchingLanguage(languageParts[0], supportedLanguages);
            } else {
                language = findMatchingLanguage(language, supportedLanguages);
            }
        }
        return language;
    }

    public static String getLanguageTag() {
        String languageTag = LanguageUtil.getLocaleLanguageTag();
        // Collapses "zh-CN" to plain "zh". A bare "sr" gains the locale script, e.g. "sr-Latn";
        // every other tag from getLocaleLanguageTag passes through.
        if ("zh-CN".equals(languageTag)) {
            languageTag = "zh";
        } else {
            String localeScript = DeviceInfoUtils.getLocaleScript();
            if ("sr".equals(languageTag) && !TextUtils.isEmpty(localeScript)) {
                languageTag += "-" + localeScript;
            }
        }
        return languageTag;
    }

    public static String getLanguageWithScript() {
        String languageCode = SystemUtil.getLanguageCode().toLowerCase(Locale.ENGLISH);
        String script = DeviceInfoUtils.getLocaleScript();
        // "zh" gains "-Hant" only for the Hant script. Any other language whose script is Latn,
        // Arab or Guru gets the suffix "-Latn", e.g. "pa" with Guru becomes "pa-Latn".
        if ("zh".equalsIgnoreCase(languageCode)) {
            if ("Hant".equalsIgnoreCase(script)) {
                languageCode = languageCode + "-" + "Hant";
            }
        } else if ("Latn".equalsIgnoreCase(script)
            || "Arab".equalsIgnoreCase(script)
            || "Guru".equalsIgnoreCase(script)) {
            languageCode = languageCode + "-" + "Latn";
        }
        return languageCode;
    }

    public static String findMatchingLanguage(String language, List<String> supportedLanguages) {
        // Matching is exact and case-sensitive, and the first equal entry is returned.
        for (String supportedLanguage : supportedLanguages) {
            if (supportedLanguage.equals(language)) {
                return supportedLanguage;
            }
        }
        return null;
    }

    public static String getSelectedLanguage() {
        String language;
        if (!TextUtils.isEmpty(overrideLanguage)) {
            return overrideLanguage;
        }
        language = SystemUtil.getLanguageCode();
        // When the switch is on, the region-aware tag replaces the plain code, e.g. "en-GB"
        // instead of "en". The "mai" check below applies to either result.
        if (AGCSwitchUtil.isReverseGeoCodeLanguageEnabled()) {
            language = getLocaleLanguageTag();
        }
        if ("mai".equalsIgnoreCase(language)) {
            language = "bh";
        }
        return language;
    }

    public static String getLocaleLanguageTag() {
        String language = SystemUtil.getLanguageCode().toLowerCase(Locale.ENGLISH);
        String country = DeviceInfoUtils.getLocaleCountry().toUpperCase(Locale.ENGLISH);
        String localeScript = DeviceInfoUtils.getLocaleScript();
        // Examples: es with MX gives "es-419", es with ES gives "es". en keeps only AU or GB, fr
        // only CA, and pt only BR or PT as a suffix. Any other language is returned lowercase and
        // without a region.
        if ("es".equals(language)) {
            if (LanguageUtil.latinAmericanCountryCodes.contains(country)) {
                return language + "-" + "419";
            } else {
                return language;
            }
        }
        if ("en".equalsIgnoreCase(language)) {
            if ("AU".equalsIgnoreCase(country) || "GB".equalsIgnoreCase(country)) {
                return language + "-" + country;
            }
            return language;
        }
        if ("fr".equalsIgnoreCase(language)) {
            if ("CA".equalsIgnoreCase(country)) {
                return language + "-" + country;
            }
            return language;
        }
        if ("pt".equalsIgnoreCase(language)) {
            if ("BR".equalsIgnoreCase(country) || "PT".equalsIgnoreCase(country)) {
                return language + "-" + country;
            }
            return language;
        }
        if ("zh".equalsIgnoreCase(language)) {
            return appendRegionSuffix(language, localeScript, country);
        }
        return language;
    }

    public static String getSystemLanguage() {
        String language = SystemUtil.getLanguageCode();
        if ("mai".equalsIgnoreCase(language)) {
            language = "bh";
        }
        return language;
    }

    /**
     * Joins parts with "_": language, then the script if present, then the locale's country or,
     * only when that is empty, savedCountry. For example zh, Hans and CN give "zh_Hans_CN".
     */
    public static String getLocaleString(String savedCountry) {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        String script = Locale.getDefault().getScript();
        if (!TextUtils.isEmpty(script)) {
            language = language + "_" + script;
        }
        if (!TextUtils.isEmpty(country)) {
            return language + "_" + country;
        } else if (!TextUtils.isEmpty(savedCountry)) {
            return language + "_" + savedCountry;
        } else {
            return language;
        }
    }

    public static boolean isLanguageSupported(String languageName) {
        LogM.logInfo("LanguageUtil", "languageName: " + languageName);
        // A speaker id of "0" counts as unsupported, just like an empty one.
        return !TextUtils.isEmpty(LanguageCode.getSpeakerId(languageName))
            && !TextUtils.equals(LanguageCode.getSpeakerId(languageName),
            "0");
    }

    public static boolean isVoiceSwitchEnabled() {
        // The "Voice_Switch" value is a list of country codes. A blank value disables the feature
        // everywhere, before the location's country is checked.
        String countries = MapRemoteConfig.getInstance().getNewValueAsString("Voice_Switch");
        if (ValidateUtil.isBlank(countries)) {
            return false;
        }

        String countryCode = LocationSourceHandler.getInstance().getCountryCode();
        return !ValidateUtil.isBlank(countryCode) && isCountryIn(countries, countryCode);
    }

    public static boolean isChineseStandardVoice(String speakerType) {
        // Case-sensitive match against exactly two speaker types.
        if ("chinese_standard".equals(speakerType)) {
            return true;
        }
        if ("chinese_standard_male".equals(speakerType)) {
            return true;
        }
        return false;
    }

    public static boolean isEnglishStandardVoice(String speakerType) {
        if ("english_standard".equals(speakerType)) {
            return true;
        }
        if ("english_standard_male".equals(speakerType)) {
            return true;
        }
        return false;
    }

    public static List<String> getSupportedLanguages(Context context) {
        // A null context gives an empty mutable list. Otherwise the result is a fixed-size view of
        // the resource array, so callers must not add to it.
        return context == null ? new ArrayList<>() : Arrays.asList(
            context.getResources().getStringArray(R.array.languages));
    }

    public static String appendRegionSuffix(String language, String script, String country) {
        // With script Hant, only TW keeps its country: zh with MO gives "zh-HK". Without Hant,
        // only CN is appended and any other country gives plain "zh".
        if ("hant".equalsIgnoreCase(script)) {
            if ("TW".equalsIgnoreCase(country)) {
                return language + "-" + country;
            } else {
                return language + "-" + "HK";
            }
        } else {
            return "CN".equalsIgnoreCase(country) ? language + "-" + country : language;
        }
    }

    /**
     * Reset override language.
     */
    public static void resetOverrideLanguage() {
        LanguageUtil.overrideLanguage = "";
    }

    /**
     * @param language language tag
     */
    public static void setOverrideLanguage(String language) {
        // Stored as given. Passing null or "" has the same effect as resetOverrideLanguage, since
        // getSelectedLanguage tests with TextUtils.isEmpty.
        LanguageUtil.overrideLanguage = language;
    }
}
