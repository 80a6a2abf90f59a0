/*
 * Lists eleven supported language identifiers, each a lowercase language code joined to a region,
 * with default standing where no region is given.
 */
package com.huawei.hicloud.base.utils;

public class LanguageUtils {

    public static final String[] SUPPORTED_LANGUAGES = {
            "en_us",
            "zh_cn",
            "zh_hk",
            "zh_tw",
            "ru_default",
            "pt_pt",
            "ja_default",
            "it_default",
            "fr_default",
            "es_default",
            "de_default"
    };


}
