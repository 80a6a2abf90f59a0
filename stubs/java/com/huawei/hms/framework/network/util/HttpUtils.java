// Stand-in for the HMS network framework HttpUtils: tells whether a string is an http(s) URL, or
// one of those or a grs:// (service-routing) URL.
package com.huawei.hms.framework.network.util;

public class HttpUtils {
    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(java.util.Locale.ENGLISH);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isHttpOrGrsUrl(String url) {
        if (isHttpUrl(url)) {
            return true;
        }
        return url != null && url.trim().toLowerCase(java.util.Locale.ENGLISH).startsWith("grs://");
    }
}
