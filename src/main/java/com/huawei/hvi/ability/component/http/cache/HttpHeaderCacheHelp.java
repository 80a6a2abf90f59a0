/*
 * Stores expiry and last-modified data for a cache key. The headers arrive as a JSON object
 * string. Expires is read as a number of seconds and turned into an absolute yyyyMMddHHmmss
 * timestamp. lastModify is stored as text. The record is saved through HttpHeaderCacheManager as
 * an insert-or-update.
 */
package com.huawei.hvi.ability.component.http.cache;

import com.huawei.hvi.ability.component.http.db.HttpHeaderCache;
import com.huawei.hvi.ability.component.http.db.HttpHeaderCacheManager;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.GsonUtils;
import com.huawei.hvi.ability.util.MathUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.TimeUtils;

import java.util.Map;

/**
 * Http头缓存与请求头问题
 *
 */
public final class HttpHeaderCacheHelp {
    public static final HttpHeaderCacheHelp instance = new HttpHeaderCacheHelp();

    public static HttpHeaderCacheHelp getInstance() {
        return instance;
    }

    /**
     * 执行保存
     *
     */
    public void saveHeaders(String key, String headers) {
        Logger.logVerbose("HttpHeaderCacheHelp", "doSave ---- begin");

        HttpHeaderCacheManager httpHeaderCacheManager = new HttpHeaderCacheManager();

        // An empty header string, or JSON that gives a null or empty map, returns without saving
        // anything.
        if (StringUtils.isEmpty(headers)) {
            return;
        }

        Map map = GsonUtils.fromJson(headers, Map.class);
        String expires = null;
        String lastModify = null;

        if (map == null || map.isEmpty()) {
            return;
        }

        if (map.containsKey("expires")) {
            // A missing, non-numeric or zero value parses to 0, and 0 means a 30-minute default.
            // For example, "600" gives now + 600000 ms, while "0" gives now + 1800000 ms.
            int age = MathUtils.parseInt(String.valueOf(map.get("expires")), 0);
            Logger.logDebug("HttpHeaderCacheHelp", "repsonse expires " + age);
            expires = TimeUtils.formatTime(System.currentTimeMillis() + 1000L * (age == 0 ? 30 * 60 : age), "yyyyMMddHHmmss");
        }

        if (map.containsKey("lastModify")) {
            // When absent, lastModify stays null and is saved as null. The same holds for expires
            // when its key is missing.
            lastModify = String.valueOf(map.get("lastModify"));
        }

        httpHeaderCacheManager.saveCache(new HttpHeaderCache(key, lastModify, expires), "insertOrUpdata");

        Logger.logVerbose("HttpHeaderCacheHelp", "doSave ---- over");
    }
}
