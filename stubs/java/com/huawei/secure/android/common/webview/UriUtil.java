// Stand-in for the Huawei SecureAndroid webview UriUtil: host of a URL and a host white-list check
// (a host matches a list entry when equal to it or a subdomain of it).
package com.huawei.secure.android.common.webview;

import android.net.Uri;

public class UriUtil {
    public static String getHostByURI(String url) {
        if (url == null) {
            return "";
        }
        try {
            String host = Uri.parse(url).getHost();
            return host == null ? "" : host;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static boolean isUrlHostInWhitelist(String url, String[] whiteList) {
        String host = getHostByURI(url);
        if (host.isEmpty() || whiteList == null) {
            return false;
        }
        for (String entry : whiteList) {
            if (entry == null || entry.isEmpty()) {
                continue;
            }
            String allowed = entry.contains("://") ? getHostByURI(entry) : entry;
            if (host.equals(allowed) || host.endsWith("." + allowed)) {
                return true;
            }
        }
        return false;
    }
}
