/*
 * Expands tokens in a URL template: each known token such as {uid} is replaced with a fixed value
 * or one from the current session and settings. Any brace-enclosed token still left afterwards is
 * removed. formatUrl runs buildPlaceholderValues, then replacePlaceholders, then
 * extractPlaceholders, and strips each extracted token.
 */
package com.huawei.lifeservice.basefunction.controller.corp.util;

import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * UrlFormat
 */
public class UrlFormat {
    /**
     * buildPlaceholderValues fills values by index into this array, so adding or reordering tokens
     * has to be done in both places.
     */
    public static String[] placeholders = {"{c}", "{m}", "{v}", "{tid}", "{uid}", "{an}", "{cid}", "{scid}"
    };

    public static Map<String, String> buildPlaceholderValues() {
        // Values are fetched fresh on each call; a null or empty value leaves its token in place
        // for formatUrl to strip.
        Map<String, String> values = new HashMap<String, String>();
        values.put(placeholders[0], "101910");
        values.put(placeholders[1], SeqUtils.getMParam());
        values.put(placeholders[2], "APKPRJ165_11.2.7.300_20230913");
        values.put(placeholders[3], HwApplication.getTid());
        values.put(placeholders[4], UserInfoManager.getAccount());
        values.put(placeholders[5], SeqUtils.getAnParam());
        values.put(placeholders[6], HwApplication.getCityid());
        values.put(placeholders[7], HwApplication.getSelectedCityId());
        return values;
    }

    /**
     * 格式化url
     *
     * @param url String
     * @return String
     */
    public static String formatUrl(String url) {
        // A null or empty URL comes back as the empty string straight away.
        String formatedUrl = StringUtils.isEmpty(url) ? "" : url;

        if (StringUtils.isEmpty(formatedUrl)) {
            return formatedUrl;
        }

        formatedUrl = replacePlaceholders(formatedUrl, buildPlaceholderValues());

        ArrayList<String> stringList = extractPlaceholders(formatedUrl);

        // Tokens left unreplaced are deleted, so with no account "a?u={uid}&c={c}" becomes
        // "a?u=&c=101910".
        for (int i = 0; i < stringList.size(); i++) {
            formatedUrl = formatedUrl.replace(stringList.get(i), "");
        }

        return formatedUrl;
    }

    public static String replacePlaceholders(String url, Map<String, String> values) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }
        for (int i = 0; i < placeholders.length; i++) {
            if (url.contains(placeholders[i])) {
                String temp = values.get(placeholders[i]);
                // A token whose value is null or empty is left untouched here.
                if (!StringUtils.isEmpty(temp)) {
                    // String.replace swaps every occurrence, so a token used twice is filled
                    // twice.
                    url = url.replace(placeholders[i], temp);
                }
            }
        }
        return url;
    }

    public static ArrayList<String> extractPlaceholders(String url) {
        ArrayList<String> stringList = new ArrayList<>();

        if (StringUtils.isEmpty(url)) {
            return stringList;
        }

        char[] stringArr = url.toCharArray();
        int start = 0, end = 0;

        // Tracks the latest '{' and '}' positions; once both are non-zero and in order, the span
        // between them is taken and both reset, so "p{x}q{y}" yields "{x}" and "{y}".
        for (int i = 0; i < stringArr.length; i++) {
            if (stringArr[i] == '{') {
                start = i;
            }
            if (stringArr[i] == '}') {
                end = i;
            }
            if (start != 0 && end != 0 && end + 1 >= start) {
                try {
                    if (end + 1 <= url.length()) {
                        stringList.add(url.substring(start, end + 1));
                        start = 0;
                        end = 0;
                    }
                } catch (StringIndexOutOfBoundsException se) {
                    Logger.debug("UrlFormat", "stringIndexOutOfBoundsException:" + se.getMessage());
                }
            }
        }
        return stringList;
    }
}
