package com.huawei.wisevideo.util.common;

import android.content.Context;
import android.net.Uri;

/**
 * Turns a media URL into the URLs the player fetches. A URL with a scheme is played as it is; an
 * empty or scheme-less one gives no play URL.
 */
public class UrlResolver {
    public String[] getPlayUrls(Context context, String url) {
        if (PathUtil.isEmpty(url) || Uri.parse(url).getScheme() == null) {
            return new String[0];
        }
        return new String[] {url};
    }
}
