/*
 * Decodes percent-encoded URL strings as UTF-8 and returns a caller-supplied fallback when
 * decoding fails.
 */
package com.huawei.live.core.utils;

import com.huawei.skytone.framework.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Url工具类
 */
public class UrlUtil {
    private static final String TAG = "UrlUtil";

    /**
     * 对url进行UTF-8解码
     * @param url url字符
     * @param defUrl 解码失败时默认返回的字符串
     * @return 解码后的字符
     */
    public static String decodeUrl(String url, String defUrl) {
        try {
            // A malformed escape, such as a trailing "%", raises IllegalArgumentException and
            // leads to defUrl.
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Logger.error(TAG, "  decode exception ");
        }
        return defUrl;
    }
}
