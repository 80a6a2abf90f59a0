// Stand-in for the secure-android URL helper (com.huawei.secure.android.common.webview.UriUtil):
// whether a URL's host is one of the white-listed URLs' hosts or a sub-domain of one.
package com.huawei.secure.android.common.webview;

import android.net.Uri;

public final class UriUtil {
    private UriUtil() {
    }

    public static boolean isUrlHostInWhitelist(String url, String[] whitelist) {
        if (url == null || whitelist == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        for (String allowed : whitelist) {
            if (allowed == null) {
                continue;
            }
            String allowedHost = allowed.contains("://") ? Uri.parse(allowed).getHost() : allowed;
            if (allowedHost == null || allowedHost.isEmpty()) {
                continue;
            }
            if (host.equalsIgnoreCase(allowedHost) || host.toLowerCase().endsWith("." + allowedHost.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
