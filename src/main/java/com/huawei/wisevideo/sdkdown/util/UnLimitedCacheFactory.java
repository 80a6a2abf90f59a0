/*
 * Provides one shared file cache rooted at the SDK directory, with a SHA256NameGenerator for entry
 * names.
 */
package com.huawei.wisevideo.sdkdown.util;

import com.huawei.hvi.ability.component.http.cache.file.FileCache;
import com.huawei.hvi.ability.component.http.cache.file.naming.SHA256NameGenerator;

import java.io.File;

public final class UnLimitedCacheFactory {
    public static final UnLimitedCacheFactory instance = new UnLimitedCacheFactory();
    public FileCache cache;

    public UnLimitedCacheFactory() {
        // This runs when the class initializes its instance, so SdkContext needs a context before
        // first use; otherwise the cache directory is the empty path.
        File saveFile = new File(SdkContext.getSdkDirPath());
        cache = new UnLimitedAgeCache(saveFile, new SHA256NameGenerator());
    }

    public static UnLimitedCacheFactory getInstance() {
        return instance;
    }

    public FileCache getCache() {
        return cache;
    }
}
