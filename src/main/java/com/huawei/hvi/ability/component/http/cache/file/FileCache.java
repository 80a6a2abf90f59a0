/*
 * Contract mapping string keys to cache files, for lookup and storage.
 */
package com.huawei.hvi.ability.component.http.cache.file;

import java.io.File;

public interface FileCache {
    File get(String key);

    void put(String key, File value);
}
