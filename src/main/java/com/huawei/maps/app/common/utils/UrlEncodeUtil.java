package com.huawei.maps.app.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes values (API keys, tokens) put into request URLs, as UTF-8.
 */
public final class UrlEncodeUtil {

    private static final String TAG = "UrlEncodeUtil";

    private UrlEncodeUtil() {
    }

    /** The UTF-8 URL encoding of the value; "" for null or when encoding fails. */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogM.logError(TAG, "encode failed");
            return "";
        }
    }
}
