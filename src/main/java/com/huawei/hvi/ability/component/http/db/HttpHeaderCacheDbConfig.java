/*
 * Holds the database file name for the HTTP header cache in one eagerly created shared instance.
 * getDatabaseName returns mDatabaseName when it is set and the default file name otherwise.
 */
package com.huawei.hvi.ability.component.http.db;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.StringUtils;

public final class HttpHeaderCacheDbConfig {
    public final static HttpHeaderCacheDbConfig instance = new HttpHeaderCacheDbConfig();

    /**
     * 获取唯一实例
     *
     * @return HttpCacheDbConfig - HttpCacheDbConfig
     */
    public static HttpHeaderCacheDbConfig getInstance() {
        return instance;
    }

    /**
     * HttpHeaderCacheManager reads this once in its constructor, so it must be set before then to
     * take effect.
     */
    public String mDatabaseName;

    /**
     * 获取数据库名字
     *
     * @return String - 数据库名字
     */
    public String getDatabaseName() {
        if (StringUtils.isEmpty(mDatabaseName)) {
            Logger.logDebug("HttpHeaderCacheDbConfig", "mDatabaseName == null");
            return "hvi_http_cache.db";
        } else {
            Logger.logDebug("HttpHeaderCacheDbConfig", "mDatabaseName == " + mDatabaseName);
        }

        return mDatabaseName;
    }
}
