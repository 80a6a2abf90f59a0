// Stand-in for the HMS network kit's HTTP cache settings (the cache an HttpClient names): its folder
// and size, read from the OkHttp cache of the client.
package com.huawei.hms.framework.network.restclient.hwhttp;

public class Cache {
    private final okhttp3.Cache cache;

    Cache(okhttp3.Cache cache) {
        this.cache = cache;
    }

    public String getCacheDir() {
        return cache.directory().getPath();
    }

    public long getMaxSize() {
        return cache.maxSize();
    }
}
