// Stand-in for the HMS network kit's HttpUtils: whether a url is an http(s) or grs:// url.
package com.huawei.hms.network.base.util;

import java.util.Locale;

public final class HttpUtils {
    private HttpUtils() {
    }

    public static boolean isHttpOrGrsUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.ENGLISH);
        return lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("grs://");
    }
}
