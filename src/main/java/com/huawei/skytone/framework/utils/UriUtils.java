/*
 * Static helpers for URL strings and Uri objects: normalizing separators, reading query
 * parameters, rejecting URLs that contain '@', and reading the scheme. Both query readers strip
 * every '#' first so parameters written after a fragment marker are still found.
 */
package com.huawei.skytone.framework.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.huawei.skytone.framework.log.Logger;

/**
 * URI操作
 *
 */
public final class UriUtils {

    private static final String TAG = "UriUtils";

    /**
     * 文本格式化
     *
     * @param url 文本地址
     * @return 格式化后文本
     */
    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.info(TAG, "url is null");
            return "";
        }
        // replaceAll takes a regex, so the four-backslash literal matches one backslash; every
        // backslash becomes '/' and every '@' is removed, so "a\b@c" gives "a/bc".
        return url.replaceAll("\\\\", "/").replace("@", "");
    }

    /**
     * 根据query字段获取布尔值
     *
     * @param uri         str
     * @param queryField  str
     * @param defaultValue defaultValue
     * @return boolean
     */
    public static boolean getBooleanQueryParam(Uri uri, String queryField, boolean defaultValue) {
        if (uri == null) {
            return defaultValue;
        }

        if (StringUtils.isEmpty(queryField)) {
            return defaultValue;
        }

        try {
            Uri temp = Uri.parse(uri.toString().replace("#", ""));
            return temp.getBooleanQueryParameter(queryField, defaultValue);
        } catch (UnsupportedOperationException e) {
            Logger.error(TAG, "getBooleanQueryParameter(), catch UnsupportedOperationException");
        }
        return defaultValue;
    }

    /**
     * 该URI字段对应的QUERY参数
     *
     * @param uri         URI
     * @param queryField 字段
     * @return QUERY值
     */
    public static String getQueryParam(Uri uri, String queryField) {
        if (uri == null) {
            return null;
        }

        if (StringUtils.isEmpty(queryField)) {
            return null;
        }

        try {
            // Null comes back for a null uri, an empty field name, an absent parameter or an
            // opaque URI.
            Uri temp = Uri.parse(uri.toString().replace("#", ""));
            return temp.getQueryParameter(queryField);
        } catch (UnsupportedOperationException e) {
            Logger.error(TAG, "getQueryParameter(), catch UnsupportedOperationException");
        }
        return null;
    }

    /**
     * 是否为安全URL
     *
     * @param url URL
     * @return true/false
     */
    public static boolean isSafeUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }

        // The only checks are non-empty and no '@'; any other URL passes.
        if (url.contains("@")) {
            Logger.warn(TAG, " Url contains \"@\"");
            return false;
        }

        return true;
    }

    /**
     * 获取URI的SCHEME
     *
     * @return SCHEME
     */
    public static String getUriScheme(Uri uri) {
        return (uri == null) ? null : uri.getScheme();
    }

    /**
     * 是否为网络URL
     *
     * @param url 网络
     * @return true/false
     */
    public static boolean isNetworkUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}
