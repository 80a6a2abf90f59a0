/*
 * Reports whether a key has a cache file on disk. It asks the shared factory's file cache where
 * the file is and checks that the file exists.
 */
package com.huawei.hvi.ability.component.http.cache;

import java.io.File;

public final class CacheHelper {
    public static final CacheHelper instance = new CacheHelper();

    public static CacheHelper getInstance() {
        return instance;
    }

    /**
     * 判断指定的key是否已缓存
     *
     * @param key
     * @return true:已缓存 false:未缓存
     */
    public boolean isCached(String key) {
        File file = CacheFactory.getInstance().getFileCache().get(key);
        // The cache gives a file path for the key, so the existence check is what decides the
        // result.
        if(file != null && file.exists()){
            return true;
        }
        return false;
    }
}
