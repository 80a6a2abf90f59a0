/*
 * Holds one shared file cache that is built once, when the class loads, over the app's request
 * cache directory. HTTP cache readers and checkers all reach the same cache through getInstance().
 */
package com.huawei.hvi.ability.component.http.cache;

import com.huawei.hvi.ability.component.http.cache.file.FileCache;
import com.huawei.hvi.ability.component.http.cache.file.FileCacheStorageUtil;
import com.huawei.hvi.ability.component.http.cache.file.impl.LimitedAgeCache;
import com.huawei.hvi.ability.component.http.cache.file.naming.SHA256NameGenerator;

import java.io.File;

/**
 * 缓存管理类
 *
 */
public final class CacheFactory {
    public static final CacheFactory instance = new CacheFactory();

    public FileCache fileCache;

    public CacheFactory() {
        File cacheDir = FileCacheStorageUtil.getCacheDir();
        // The last argument is 7 days in milliseconds (7*24*60*60*1000 = 604800000). It is used as
        // the age limit for the cache.
        fileCache = new LimitedAgeCache(cacheDir, new SHA256NameGenerator(), 7 * 24 * 60 * 60 * 1000L);
    }

    public static CacheFactory getInstance() {
        return instance;
    }

    public FileCache getFileCache() {
        return fileCache;
    }
}
