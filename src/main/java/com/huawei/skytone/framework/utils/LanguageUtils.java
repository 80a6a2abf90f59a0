/*
 * Builds locale keys from the JVM default locale and uses them to pick localized strings and
 * fallback locale tags. getLocalizedValue looks up the key from getCurrentLocaleKey, which goes
 * through isSupportedLocale. That key is the default locale's language_country when it, or its
 * language_default key, is in supportedLocales, and en_US otherwise. Keys are case-sensitive in
 * the map lookup, so map keys must use the language_COUNTRY casing that Locale produces, such as
 * zh_CN.
 */
package com.huawei.skytone.framework.utils;

import android.text.TextUtils;

import com.huawei.skytone.framework.log.Logger;

import java.util.Locale;
import java.util.Map;

/**
 * 多语言工具类
 *
 */
public class LanguageUtils {

    // 全局国家和语言（一共11种）
    public static final String[] supportedLocales = new String[]{
        "en_us", "zh_cn", "zh_hk", "zh_tw", "ru_default", "pt_pt", "ja_default",
        "it_default", "fr_default", "es_default", "de_default"
    };

    /**
     * 根据属地&国家，获取目标值
     */
    public static String getLocalizedValue(final Map<String, String> map) {
        // 如果为空，则直接返回
        if (map == null || map.size() == 0) {
            return null;
        }

        // 如果包含当前属地标识，则走这里
        if (map.containsKey(getCurrentLocaleKey())) {
            return map.get(getCurrentLocaleKey());
        }

        // 不包含当前属地时，优先取en_US，否则取第一个值
        return map.getOrDefault("en_US", map.entrySet().iterator().next().getValue());
    }

    /**
     * 获取当前语言国家，不在支持列表中时返回en_US
     *
     * @return 当前语言国家，诸如zh_CN、en_US等
     */
    public static String getCurrentLocaleKey() {
        // Example: a fr_CA default locale is not listed, but its language key fr_default is, so
        // the key returned is fr_CA rather than en_US.
        return isSupportedLocale()
            ? getLanguageCountry()
            : "en_US";
    }

    /**
     * 获取默认的语言标识
     *
     * @return 如"zh_default"
     */
    public static String getDefaultLanguageKey() {
        // Locale.ENGLISH keeps the lowercasing independent of the device locale.
        return (Locale.getDefault().getLanguage() + "_default").toLowerCase(Locale.ENGLISH);
    }

    /**
     * 获取当前语言国家
     *
     * @return 当前语言国家，诸如zh_CN、en_US等
     */
    public static String getLanguageCountry() {
        return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
    }

    /**
     * 获取当前语言国家，全小写（比如：en_us）
     *
     * @return 当前语言国家，诸如zh_cn、en_us等
     */
    public static String getLanguageCountryLower() {
        return getLanguageCountry().toLowerCase(Locale.ENGLISH);
    }

    /**
     * 获取默认的语言environment
     *
     * @return 特定语言：*_*，如zh_CN、zh_TW
     * 非特定语言：en_GB/en_us
     */
    public static String getFallbackLocale(boolean specific) {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String script = locale.getScript();

        Logger.info("LanguageUtils", "language " + language + " country " + country + " script " + script);
        // Only these three languages keep their region, with the script inserted when there is
        // one: zh, Hant, TW gives zh_Hant_TW, and zh with CN and no script gives zh_CN. Every
        // other language maps to a fixed English tag chosen by specific.
        if ("zh".equals(language) || "ug".equals(language) || "bo".equals(language)) {
            if (StringUtils.isEmpty(script)) {
                return language + "_" + country;
            } else {
                return language + "_" + script + "_" + country;
            }
        } else {
            return specific ? "en_GB" : "en_us";
        }
    }

    /**
     * 判断当前的语言和国家是否属于支持的11种
     */
    public static boolean isSupportedLocale() {
        // 获取当前属地和语言
        String country = LanguageUtils.getLanguageCountry();
        String language = LanguageUtils.getDefaultLanguageKey();
        // 非空判断
        if(TextUtils.isEmpty(country)) {
            return false;
        }
        // 判断是否是支持的语言和国家
        for (String supportedLocale : supportedLocales) {
            // Matching ignores case, so zh_CN matches zh_cn. A match on either the full
            // language_country or the language_default key is enough.
            if (supportedLocale.equalsIgnoreCase(country)) {
                return true;
            }
            if (supportedLocale.equalsIgnoreCase(language)) {
                return true;
            }
        }
        return false;
    }
}
