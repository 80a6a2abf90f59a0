/*
 * Holds the cached HTTP header values for one cache key: the last-modified and expires values,
 * kept as strings exactly as given. HttpHeaderCacheDao stores each instance as one row of
 * HTTP_HEADER_CACHE keyed by cacheKey. The setters let the DAO refill an existing instance from a
 * cursor.
 */
package com.huawei.hvi.ability.component.http.db;

import com.huawei.hvi.ability.component.json.JsonBean;

public class HttpHeaderCache extends JsonBean {
    public String cacheKey;

    public String lastModify;

    public String expires;

    public HttpHeaderCache() {
    }

    /**
     * 构造方法定义
     * @param cacheKey 缓存键值
     * @param lastModify 最后修改
     * @param expires 失效日期
     */
    public HttpHeaderCache(String cacheKey, String lastModify, String expires) {
        this.cacheKey = cacheKey;
        this.lastModify = lastModify;
        this.expires = expires;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getExpires() {
        return expires;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

}
