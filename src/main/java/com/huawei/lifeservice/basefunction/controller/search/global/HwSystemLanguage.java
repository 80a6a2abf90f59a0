/*
 * Holds the UI language as a static "language-country" tag, which is "zh-CN" until refreshLanguage
 * reads the default Locale. The Tibetan flag is recomputed on each refresh.
 */
package com.huawei.lifeservice.basefunction.controller.search.global;

import java.util.Locale;

/**
 * 全局变量
 *
 */
public class HwSystemLanguage {

    /**
     * 当前的语言版本: 如 zh-CN en-US
     */
    public static String languageTag = "zh-CN";

    /**
     * 是否是藏文语言
     */
    public static boolean tibetanLocale;

    /**
     * Reads the default Locale on every call, so unlike isTibetan it does not depend on
     * refreshLanguage having run.
     */
    public static boolean isUyghurLocale() {
        Locale localeUi = Locale.getDefault();
        String script = localeUi.getLanguage();
        return "ug".equals(script);
    }

    public static boolean isChineseLanguage() {
        // Any tag that begins with "zh" gives true, for example "zh-SG".
        return languageTag.equals("zh-CN") || languageTag.equals("zh-TW")
                || languageTag.equals("zh-HK") || languageTag.startsWith("zh");
    }

    public static void refreshLanguage() {
        tibetanLocale = false;
        Locale locale = Locale.getDefault();
        languageTag = locale.getLanguage() + "-" + locale.getCountry();
        if (languageTag.equals("bo-CN")) {
            tibetanLocale = true;
        }
    }

    public static String getLanguageTag() {
        return languageTag;
    }

    public static boolean isTibetan() {
        return tibetanLocale;
    }

    /**
     * 城市列表的拼音字母索引条只对拼音排序有意义，维吾尔语和藏语界面下隐藏
     *
     * @return true隐藏索引条
     */
    public static boolean shouldHideIndexBar() {
        return isUyghurLocale() || isTibetan();
    }
}
