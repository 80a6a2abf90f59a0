/*
 * Registers, with an optional expiry, or removes a mapping from a uri to a cached local path.
 */
package com.huawei.wiseplayerimp;

public interface ICache
{
    void addCache(String uri, String path);

    void addCacheWithExpiry(String uri, String path,
            int expireTime);

    void removeCache(String uri, String path);
}
