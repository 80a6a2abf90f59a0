/*
 * Records key in ObjectContainer's saved-key set, then writes value as Gson JSON to the file-cache
 * entry named like "ObjectContainer7" for key 7.
 */
package com.huawei.hvi.ability.util.deliver;

import com.huawei.hvi.ability.component.http.cache.CacheFactory;
import com.huawei.hvi.ability.component.http.cache.CachePreserver;
import com.huawei.hvi.ability.util.GsonUtils;

import java.io.File;

final class ObjectContainer$3 implements Runnable {

    public Object value;
    public long key;

    @Override
    public void run() {
        ObjectContainer.getSavedKeys().add(key);
        File file = CacheFactory.getInstance().getFileCache().get(ObjectContainer.getCacheKey(key));

        CachePreserver saverObject = new CachePreserver(GsonUtils.toJson(value), file, true);
        // Called directly, so the write runs on this task's own thread.
        saverObject.run();
    }
}
