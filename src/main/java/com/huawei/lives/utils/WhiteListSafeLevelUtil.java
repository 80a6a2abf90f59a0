/*
 * Rates URLs against safe-level whitelists from ActiveConfigCache, and checks whether a content
 * provider id is allowed for a service id using the SrvCpConfigFileCache configs. A URL's level is
 * LEVEL0 unless it is a non-empty https URL that matches an entry both by prefix
 * (isUrlInWhiteList) and by host (UriUtil). Callers compare the returned level with the Level
 * constants: isSafeUrl needs at least LEVEL_MARK_ACT, and WebviewUtils uses LEVEL10.
 */
package com.huawei.lives.utils;

import android.webkit.URLUtil;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.lives.cache.ServiceCpConfig;
import com.huawei.lives.cache.SrvCpConfigFileCache;
import com.huawei.secure.android.common.webview.UriUtil;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

/**
 * 白名单安全等级工具类
 */
public class WhiteListSafeLevelUtil {
    private static final String TAG = "WhiteListSafeLevel";

    /**
     * 判断url是否是安全的，即安全等级是否大于等于1
     *
     * @param url 链接
     * @return 是否是安全的
     */
    public static boolean isSafeUrl(String url) {
        int level = getSafeLevel(url);
        // Any configured level of 1 or more counts, so LEVEL10 pages pass as well.
        return level >= Level.LEVEL_MARK_ACT;
    }

    public static int getSafeLevel(final String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.warn(TAG,"getLevel(), param url is empty");
            return Level.LEVEL0;
        }
        if (!URLUtil.isHttpsUrl(url)) {
            Logger.warn(TAG,"getLevel(), url is not https");
            return Level.LEVEL0;
        }
        List<ActiveConfig.Other.WhiteListSafeLevel> levels =
            ActiveConfigCache.getInstance().getWhiteListSafeLevels();

        if (ArrayUtils.isNullOrEmpty(levels)) {
            Logger.warn(TAG,"getLevel(), levels cache is empty");
            return Level.LEVEL0;
        }

        // Entries are checked in the cached order, and the first one whose URL prefix and host
        // both match gives the level. A later entry with a higher level is never reached. Null
        // entries are skipped.
        for (ActiveConfig.Other.WhiteListSafeLevel l : levels) {
            if (l != null && isUrlInWhiteList(url, l)) {
                if (UriUtil.isUrlHostInWhitelist(url, ArrayUtils.toStringArray(l.getUrls()))) {
                    return l.getLevel();
                }
            }
        }

        Logger.warn(TAG,"getLevel(),WhiteList no match url");
        return Level.LEVEL0;
    }

    /**
     * 判断cp是否在缓存中该服务码的白名单内
     * @param srvId 服务码
     * @param cpId cp标识
     * @return 查询结果
     */
    public static boolean isCpInWhiteList(String srvId, String cpId) {
        if (StringUtils.isEmpty(srvId) || StringUtils.isEmpty(cpId)) {
            Logger.debugObject(TAG, "srvId is null" );
            return false;
        }
        // A null result from matchSrvCpWhiteList is treated as false.
        return SafeUnBox.booleanOrDefault(Optional.of(SrvCpConfigFileCache.getInstance().parseServiceCpConfigs())
            .map(l -> matchSrvCpWhiteList(srvId, cpId, l)).get(), false);
    }

    public static Boolean matchSrvCpWhiteList(final String srvId, final String cpId,
                                               final List<ServiceCpConfig> whiteList) {
        if (ArrayUtils.isNullOrEmpty(whiteList)) {
            Logger.debugObject(TAG, "whiteList is null");
            return false;
        }
        // Only the first entry with an equal srvId decides the result; later entries with the same
        // srvId are ignored. An empty cpList allows every cpId, and otherwise cpId must appear in
        // the list exactly.
        for (ServiceCpConfig w : whiteList) {
            if (w == null) {
                Logger.warn(TAG, "isSrvIdInWhiteList: config is null");
                continue;
            }
            if (!StringUtils.equalsSafe(srvId, w.getSrvId())) {
                Logger.debugObject(TAG, "isSrvIdInWhiteList: srv not equals");
                continue;
            }
            List<String> cpList = w.getCpList();
            if (ArrayUtils.isNullOrEmpty(cpList)) {
                Logger.debugObject(TAG, "isSrvIdInWhiteList: cpList is empty");
                return true;
            }
            boolean isWhiteCp = cpList.contains(cpId);
            Logger.debugObject(TAG, "isSrvIdInWhiteList: isWhiteCp: " + isWhiteCp);
            return isWhiteCp;
        }
        Logger.debugObject(TAG, "not in white list ");
        return false;
    }

    /**
     * Level values compared against the numbers returned by getLevel on the configuration entries.
     * Any configured value is allowed, and the threshold checks use >=.
     */
    public interface Level {
        int LEVEL0 = 0;
        int LEVEL_MARK_ACT = 1;
        int LEVEL10 = 10;
    }

    public static boolean isUrlInWhiteList(final String url,
                                            final ActiveConfig.Other.WhiteListSafeLevel whiteListSafeLevel) {
        if (StringUtils.isEmpty(url) || whiteListSafeLevel == null) {
            Logger.warn(TAG, "isUrlInWhiteList url or levels is invalid.");
            return false;
        }
        for (String blackUrl : ArrayUtils.toStringArray(whiteListSafeLevel.getUrls())) {
            if (StringUtils.isEmpty(blackUrl)) {
                Logger.info(TAG, "blackUrl is null.");
                continue;
            }
            if (url.startsWith(blackUrl)) {
                Logger.info(TAG, "url match whiteUrl.");
                return true;
            }
        }
        return false;
    }
}
