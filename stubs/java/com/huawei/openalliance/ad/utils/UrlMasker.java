// Stand-in for the HUAWEI Ads SDK's log masker (com.huawei.openalliance.ad.utils.UrlMasker), which no registry
// serves: keeps a url's scheme and host for logs and hides the rest.
package com.huawei.openalliance.ad.utils;

import android.net.Uri;

public final class UrlMasker {
    private UrlMasker() {
    }

    public static String a(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return "****";
        }
        return uri.getScheme() + "://" + uri.getHost() + "/****";
    }
}
