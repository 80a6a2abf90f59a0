/*
 * Derives the language code used for HTML pages from the system locale. The bare language code is
 * kept unless a case below refines it with a region or script. Both methods run the same mapping,
 * except that getHtmlLanguageLenient also maps es-MX to es-US. Each logs its result at debug
 * level.
 */
package com.huawei.maps.businessbase.utils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;

/**
 * get html language code
 */
public class HtmlLanguageUtil {

    /**
     * get html language code
     *
     * @return html language code
     */
    public static String getHtmlLanguage() {
        String htmlLanguageCode = SystemUtil.getLanguageCode();
        // a null language code matches no case and is returned as is
        switch (htmlLanguageCode == null ? "" : htmlLanguageCode) {
            case "en":
                // Only British, Australian and Canadian English keep their full tag; en-US, for
                // example, stays en.
                switch (SystemUtil.getLanguageTag()) {
                    case "en-GB":
                    case "en-AU":
                    case "en-CA":
                        htmlLanguageCode = SystemUtil.getLanguageTag();
                        break;
                    default:
                        break;
                }
                break;
            case "es":
                // Only the exact es-US tag is kept; es-MX and every other Spanish tag stay es.
                if ("es-US".equals(SystemUtil.getLanguageTag())) {
                    htmlLanguageCode = "es-US";
                }
                break;
            case "jv":
                // Javanese and Serbian are refined by script, not region: only a Latin-script form
                // changes the code.
                if ("jv-Latn".equals(LanguageUtil.getLanguageWithScript())) {
                    htmlLanguageCode = "jv-Latn";
                }
                break;
            case "my":
                // Inverted test: every Burmese tag except my-MM-u-nu-latn gives my-ZG, and that
                // one tag keeps my.
                if (!"my-MM-u-nu-latn".equals(SystemUtil.getLanguageTag())) {
                    htmlLanguageCode = "my-ZG";
                }
                break;
            case "pt":
                if ("pt-PT".equals(SystemUtil.getLanguageTag())) {
                    htmlLanguageCode = "pt-PT";
                }
                break;
            case "zh":
                // A script form of just zh gives zh-CN, and the tag zh-Hant-TW gives zh-TW. Every
                // other Chinese variant, such as zh-Hant-HK, gives zh-HK.
                if (LanguageUtil.getLanguageWithScript().equals("zh")) {
                    htmlLanguageCode = "zh-CN";
                } else if ("zh-Hant-TW".equals(SystemUtil.getLanguageTag())) {
                    htmlLanguageCode = "zh-TW";
                } else {
                    htmlLanguageCode = "zh-HK";
                }
                break;
            case "sr":
                // Same script-based check as for Javanese.
                if ("sr-Latn".equals(LanguageUtil.getLanguageWithScript())) {
                    htmlLanguageCode = "sr-Latn";
                }
                break;
            default:
                break;
        }

        LogM.logDebug("HtmlLanguageUtil", htmlLanguageCode);
        return htmlLanguageCode;
    }

    /**
     * get html language code, also mapping es-MX to es-US
     *
     * @return html language code
     */
    public static String getHtmlLanguageLenient() {
        String htmlLanguageCode = SystemUtil.getLanguageCode();
        // a null language code matches no case and is returned as is
        switch (htmlLanguageCode == null ? "" : htmlLanguageCode) {
            case "en":
                // Same English handling as in getHtmlLanguage.
                switch (SystemUtil.getLanguageTag()) {
                    case "en-GB":
                    case "en-AU":
                    case "en-CA":
                        htmlLanguageCode = SystemUtil.getLanguageTag();
                        break;
                    default:
                        break;
                }
                break;
            case "es":
                // Unlike getHtmlLanguage, this also treats Mexican Spanish as es-US.
                if ("es-MX".equals(SystemUtil.getLanguageTag())
                || "es-US".equals(SystemUtil.getLanguageTag())) {
                    htmlLanguageCode = "es-US";
                }
                break;
            case "jv":
                if ("jv-Latn".equals(LanguageUtil.getLanguageWithScript())) {
                    htmlLanguageCode = "jv-Latn";
                }
                break;
            case "my":
                if (!"my-MM-u-nu-latn".equals(SystemUtil.getLanguageTag())) {
                    htmlLanguageCode = "my-ZG";
                }
                break;
            case "pt":
                if ("pt-PT".equals(SystemUtil.getLanguageTag())) {
                    htmlLanguageCode = "pt-PT";
                }
                break;
            case "zh":
                if (LanguageUtil.getLanguageWithScript().equals("zh")) {
                    htmlLanguageCode = "zh-CN";
                } else if ("zh-Hant-TW".equals(SystemUtil.getLanguageTag())) {
                    htmlLanguageCode = "zh-TW";
                } else {
                    htmlLanguageCode = "zh-HK";
                }
                break;
            case "sr":
                if ("sr-Latn".equals(LanguageUtil.getLanguageWithScript())) {
                    htmlLanguageCode = "sr-Latn";
                }
                break;
            default:
                break;
        }

        LogM.logDebug("HtmlLanguageUtil", htmlLanguageCode);
        return htmlLanguageCode;
    }
}
