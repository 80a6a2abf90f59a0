/*
 * Keeps cached files in one directory and treats a file as expired once more than maxAge
 * milliseconds have passed since its recorded time. The recorded time comes from fileTimestamps
 * when an entry exists, and from the file's last-modified time on disk otherwise. put stamps both
 * with the current time. Expired files are swept when the cache is constructed, and get deletes a
 * stale file when it finds one.
 */
package com.huawei.hvi.ability.component.http.cache.file.impl;

import com.huawei.hvi.ability.component.http.cache.file.BaseFileCache;
import com.huawei.hvi.ability.component.http.cache.file.naming.NameGenerator;
import com.huawei.hvi.ability.component.log.Logger;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LimitedAgeCache extends BaseFileCache {
    /**
     * Age limit in milliseconds. A file expires only when its age is strictly greater, so with
     * 60000 a file aged exactly 60000 ms survives.
     */
    public final long maxAge;

    public final Map<File, Long> fileTimestamps = Collections.synchronizedMap(new HashMap<>());

    public LimitedAgeCache(File dir, NameGenerator nameGenerator, long maxAge) {
        super(dir, nameGenerator);
        this.maxAge = maxAge;
        // This runs after maxAge is set, because the sweep reads it. The method is final, so a
        // subclass cannot change what runs from the constructor.
        removeExpiredFiles();
    }

    @Override
    public void put(String key, File file) {
        long currentTime = System.currentTimeMillis();
        if (!file.setLastModified(currentTime)) {
            Logger.logInfo("HttpCache", "LimitedAgeCache,put file setLastModified fail");
        }
        fileTimestamps.put(file, currentTime);
    }

    public final void removeExpiredFiles() {
        File[] files = getDirectory().listFiles();
        if (files != null) {
            for (File f : files) {
                Long modifiedTimeStamp = f.lastModified();

                if (System.currentTimeMillis() - modifiedTimeStamp > maxAge && !f.delete()) {
                    Logger.logInfo("HttpCache", "LimitedAgeCache,get file delete fail");
                } else {
                    fileTimestamps.put(f, modifiedTimeStamp);
                }
            }
        }
    }

    @Override
    public File get(String key) {
        File file = super.get(key);
        if (file.exists()) {
            Long cachedTime = fileTimestamps.get(file);
            if (cachedTime == null) {
                cachedTime = file.lastModified();
            }

            // Example: with maxAge 60000 and a timestamp 70000 ms old, 70000 > 60000, so the file
            // is deleted and its entry dropped. The same File object is still returned, so callers
            // see it through exists().
            if (System.currentTimeMillis() - cachedTime > maxAge) {
                if (!file.delete()) {
                    Logger.logInfo("HttpCache", "LimitedAgeCache,get file delete fail");
                }
                fileTimestamps.remove(file);
            }
        }
        return file;
    }
}
