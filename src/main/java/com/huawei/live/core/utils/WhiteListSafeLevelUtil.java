/*
 * Maps a URL to a numeric safety level taken from the cached active configuration, and
 * isWhiteListed treats any level of 1 or more as allowed. getLevel returns 0 for an empty URL, a
 * non-https URL or an empty cached list. Otherwise it walks the cached entries in order and
 * returns the level of the first entry whose URL list both prefixes the URL and passes the host
 * whitelist check, falling back to 0 when no entry matches.
 */
package com.huawei.live.core.utils;

import android.webkit.URLUtil;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.secure.android.common.webview.UriUtil;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

public class WhiteListSafeLevelUtil {
    public static boolean isWhiteListed(String url) {
        return getLevel(url) >= 1;
    }

    public static int getLevel(String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.warn("WhiteListSafeLevel", "getLevel(), param url is empty");
            return 0;
        }
        if (!URLUtil.isHttpsUrl(url)) {
            Logger.warn("WhiteListSafeLevel", "getLevel(), url is not https");
            return 0;
        }
        List<ActiveConfig.Other.WhiteListSafeLevel> whiteList = ActiveConfigCache.getInstance().getWhiteListSafeLevels();
        if (ArrayUtils.isNullOrEmpty(whiteList)) {
            Logger.warn("WhiteListSafeLevel", "getLevel(), levels cache is empty");
            return 0;
        }
        for (ActiveConfig.Other.WhiteListSafeLevel e : whiteList) {
            // An entry counts only when both checks pass over the same URL list; the first match
            // wins, so when entries overlap their order in the cache decides the level.
            if (e != null && isUrlInWhiteList(url, e) && UriUtil.isUrlHostInWhitelist(url, ArrayUtils.toStringArray(e.getUrls()))) {
                return e.getLevel();
            }
        }
        Logger.warn("WhiteListSafeLevel", "getLevel(),WhiteList no match url");
        return 0;
    }

    private static boolean isUrlInWhiteList(String url, ActiveConfig.Other.WhiteListSafeLevel levels) {
        if (StringUtils.isEmpty(url) || levels == null) {
            Logger.warn("WhiteListSafeLevel","isUrlInWhiteList url or levels is invalid.");
            return false;
        }
        for (String s : ArrayUtils.toStringArray(levels.getUrls())) {
            if (StringUtils.isEmpty(s)) {
                Logger.info("WhiteListSafeLevel", "blackUrl is null.");
            } else if (url.startsWith(s)) {
                Logger.info("WhiteListSafeLevel", "url match whiteUrl.");
                return true;
            }
        }
        return false;
    }

    public interface Level {
    }
}
