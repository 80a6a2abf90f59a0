/*
 * A file cache on BaseFileCache: put only stamps the file's modification time and records that
 * time in a shared map, while get and storage are left to the base class.
 */
package com.huawei.wisevideo.sdkdown.util;

import com.huawei.hvi.ability.component.http.cache.file.BaseFileCache;
import com.huawei.hvi.ability.component.http.cache.file.naming.NameGenerator;
import com.huawei.hvi.ability.component.log.Logger;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * UnLimitedAgeCache:sdk file set cache, no limit, no delete
 */
public class UnLimitedAgeCache extends BaseFileCache {
    /**
     * Synchronized, so puts from several threads can record times safely; nothing in this class
     * removes entries.
     */
    public final Map<File, Long> lastModifiedTimes = Collections.synchronizedMap(new HashMap<File, Long>());


    public UnLimitedAgeCache(File cacheDir, NameGenerator nameGenerator) {
        super(cacheDir, nameGenerator);
    }

    @Override
    public void put(String key, File file) {
        long currentTime = System.currentTimeMillis();
        // A failed setLastModified is only logged, and the same time is still stored in the map.
        boolean isRenew = file.setLastModified(currentTime);
        if (!isRenew) {
            Logger.logInfo("DownloadSdkCache", "LimitedAgeCache,put file setLastModified fail");
        }
        lastModifiedTimes.put(file, currentTime);
    }

    @Override
    public File get(String key) {
        return super.get(key);
    }
}
