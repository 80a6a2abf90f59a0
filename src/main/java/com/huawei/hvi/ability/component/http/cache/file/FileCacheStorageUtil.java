/*
 * Supplies the cache directory: a "req" folder under the app files path. It is not created here.
 */
package com.huawei.hvi.ability.component.http.cache.file;

import com.huawei.hvi.ability.util.AppContext;

import java.io.File;

public final class FileCacheStorageUtil {
    public static File getCacheDir() {
        return new File(AppContext.getFilesPath() + File.separator + "req");
    }
}
