/*
 * Looks up and saves HttpHeaderCache rows in the database named by HttpHeaderCacheDbConfig, with
 * BaseDBManager doing the storage. The constructor picks up the DAO from the session the base
 * class opened. If there is no session, cacheDao stays null and each findByKey call logs a warning
 * and returns null. getExpires builds on findByKey and returns null when no row is found.
 */
package com.huawei.hvi.ability.component.http.db;

import com.huawei.hvi.ability.component.db.dao.DaoSession;
import com.huawei.hvi.ability.component.db.manager.base.BaseDBManager;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.ArrayUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class HttpHeaderCacheManager extends BaseDBManager<HttpHeaderCache> {
    public HttpHeaderCacheDao cacheDao;

    /**
     * 构造方法定义
     */
    public HttpHeaderCacheManager() {
        super(HttpHeaderCache.class, HttpHeaderCacheDbConfig.getInstance().getDatabaseName());
        DaoSession session = this.daoSession;
        if (session != null) {
            // The DAO is fetched by its class name as a string. The cast holds only if the session
            // registered HttpHeaderCacheDao under that name.
            cacheDao = (HttpHeaderCacheDao) session.getDao("HttpHeaderCacheDao");
        }
    }
    /**
     * 获取Expires
     * @param key 健值
     * @return 获取失效时间
     */
    public String getExpires(String key) {
        HttpHeaderCache httpHeaderCache = findByKey(key);
        return null == httpHeaderCache ? null : httpHeaderCache.getExpires();
    }
    /**
     * 保存缓存
     * @param entity 缓存实体
     * @param key 键值
     */
    public void saveCache(HttpHeaderCache entity, String key) {
        insertOrUpdate(entity, key);
    }

    public final HttpHeaderCache findByKey(String key) {
        if (null == cacheDao) {
            Logger.logWarn("HttpHeaderCacheManager", "httpHeaderCacheDao is null");
            return null;
        }
        HttpHeaderCache cache = null;
        // A null key returns null without querying. CACHE_KEY is the primary key, so at most one
        // row matches and the first is taken.
        if (null != key) {
            WhereCondition keyWhere = HttpHeaderCacheDao.Properties.cacheKey.eq(key);
            List<HttpHeaderCache> caches = cacheDao.queryBuilder().where(keyWhere).list();
            if (!ArrayUtils.isCollectionEmpty(caches)) {
                cache = caches.get(0);
            }
        }
        return cache;
    }
}
