/*
 * Stores and loads SdkInfo JSON in an unlimited file cache keyed by a string, such as a URL or an
 * SDK id. getSdkInfo resolves the key to a cache file, reads its text and parses it with Gson.
 * cacheSdkInfo writes the JSON into the resolved file, registers it under the key, and reports
 * whether the key is now cached.
 */
package com.huawei.wisevideo.sdkdown.api;

import com.huawei.hvi.ability.component.http.cache.CacheHelper;
import com.huawei.hvi.ability.component.http.cache.CachePreserver;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.GsonUtils;
import com.huawei.hvi.ability.util.StorageUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.wisevideo.sdkdown.bean.SdkInfo;
import com.huawei.wisevideo.sdkdown.util.DownloadFileUtil;
import com.huawei.wisevideo.sdkdown.util.UnLimitedCacheFactory;

import java.io.File;

/**
 * The type Sdk info cache util.
 */
public final class SdkInfoCacheUtil {
    private static final String TAG = "APLG_SdkInfoCacheUtil";

    public static final SdkInfoCacheUtil INSTANCE = new SdkInfoCacheUtil();

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static SdkInfoCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Gets sdk info.
     *
     * @param url the url
     * @return the sdk info
     */
    public SdkInfo getSdkInfo(String url) {
        if (url == null) {
            Logger.logWarn(TAG, "key url is null");
            return null;
        }

        File file = UnLimitedCacheFactory.getInstance().getCache().get(url);
        // The File returned by get is dereferenced directly, so the cache is expected to return a
        // File even for keys never stored.
        if (file.exists()) {
            String json = DownloadFileUtil.readFile(file.getName());
            if (!StringUtils.isEmpty(json)) {
                // Empty file contents give null instead of a parsed object.
                return GsonUtils.fromJson(json, SdkInfo.class);
            }
            Logger.logWarn(TAG, "sdkInfo cache get json is empty!");
        } else {
            Logger.logWarn(TAG, "sdkInfo cache is null");
        }

        return null;
    }

    /**
     * Cache sdk info boolean.
     *
     * @param url  the url
     * @param json the json
     * @return the boolean
     */
    public boolean cacheSdkInfo(String url, String json) {
        if (url == null) {
            Logger.logWarn(TAG, "key url is null");
            return false;
        }
        File file = UnLimitedCacheFactory.getInstance().getCache().get(url);
        // Needs at least 1024 bytes free; otherwise nothing is written.
        if (StorageUtils.hasEnoughStorage(1024L)) {
            new CachePreserver(json, file, false).save();
            UnLimitedCacheFactory.getInstance().getCache().put(url, file);
        } else {
            Logger.logWarn("DownloadSdkCache", "no enough space to cache sdkInfo");
        }
        // The result comes from CacheHelper's view of the key, so an older entry can still make
        // this true after a skipped write.
        return CacheHelper.getInstance().isCached(url);
    }
}
