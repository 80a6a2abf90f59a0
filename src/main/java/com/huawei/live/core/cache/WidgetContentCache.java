/*
 * Caches widget directory responses for each bottom-tab type, with one instance per trimmed tab
 * type kept in a shared concurrent map. Each instance stores its data in Room through
 * RoomStoreManager, keyed by tab type. Callers set tabInfo, refreshNum and an optional
 * locationsConfig before loading. loadData sends a request only when tabInfo names this tab, picks
 * the plain or location-aware endpoint and trims the time-limited widgets to those online at the
 * response timestamp. updateCache rejects codes other than "200", marks cacheUpdated and refreshes
 * WidgetGlobalServiceCache; isCacheValid needs both valid data and that flag.
 */
package com.huawei.live.core.cache;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.WidgetContentRsp;
import com.huawei.live.core.http.model.LocationsConfig;
import com.huawei.live.core.http.model.TabInfo;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.room.AppDataBase;
import com.huawei.live.core.room.dao.WidgetCacheDao;
import com.huawei.live.core.room.entity.CacheEntity;
import com.huawei.live.core.room.entity.WidgetCacheEntity;
import com.huawei.live.core.utils.TimeUtils;
import com.huawei.skytone.framework.cache.Cache;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 卡片目录数据缓存管理
 */
public class WidgetContentCache extends Cache<WidgetContentRsp> {
    private static final String TAG = "WidgetContentCache";
    /**
     * Keys are tab types after StringUtils.trimToEmpty, so null and blank tab types share one
     * instance.
     */
    public static final Map<String, WidgetContentCache> instances = new ConcurrentHashMap<>();
    /**
     * Starts false, so isCacheValid stays false for an instance until its updateCache stores a
     * response; volatile makes the write visible to other threads.
     */
    public volatile boolean cacheUpdated = false;

    public final String tabType;
    /**
     * refreshNum, locationsConfig and tabInfo are read by loadData when the request is made and
     * are set through the chaining setters below.
     */
    public int refreshNum;
    public LocationsConfig locationsConfig;
    public TabInfo tabInfo;

    public WidgetContentCache(String tabType) {
        // RoomStoreManager stores rows under "-1" when the tab type is empty. Every construction
        // refreshes WidgetGlobalServiceCache, including instances later discarded by getInstance.
        super(CacheExecutor.getInstance(), -1L, 0, 0, new RoomStoreManager(tabType), null);
        WidgetGlobalServiceCache.getInstance().refresh();
        this.tabType = tabType;
    }

    /**
     * 批量删除缓存
     *
     * @param excludeTabTypes 不用删除的tab
     */
    public static void deleteCaches(String... excludeTabTypes) {
        // Deletion runs later on CacheExecutor; with no excluded types nothing is deleted.
        CacheExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                if (!ArrayUtils.isEmptyStringArray(excludeTabTypes)) {
                    AppDataBase.getDatabase().getWidgetCacheDao().deleteNotIn(excludeTabTypes);
                }
            }
        });
    }

    /**
     * 根据 tabType 获取实例
     *
     * @param tabType 底tab类型
     * @return 实例
     */
    public static WidgetContentCache getInstance(String tabType) {
        String trimmedTabType = StringUtils.trimToEmpty(tabType);
        // Two threads may both construct an instance; putIfAbsent keeps the first, and the final
        // get returns that winner to both callers.
        if (!instances.containsKey(trimmedTabType)) {
            WidgetContentCache created = new WidgetContentCache(trimmedTabType);
            if (instances.putIfAbsent(trimmedTabType, created) == null) {
                Logger.info(TAG, "getInstance() size:" + instances.size());
            }
        }
        return instances.get(trimmedTabType);
    }

    /**
     * 设置定位数据
     *
     * @param locationsConfig 定位数据
     * @return 缓存对象
     */
    public WidgetContentCache setLocationsConfig(LocationsConfig locationsConfig) {
        this.locationsConfig = locationsConfig;
        // A null value is allowed; loadData then uses the endpoint without location data.
        if (locationsConfig == null) {
            Logger.info(TAG, "locationsConfig null");
        }
        return this;
    }

    /**
     * 设置刷新次数
     *
     * @param refreshNum 刷新次数
     * @return 缓存对象
     */
    public WidgetContentCache setRefreshNum(int refreshNum) {
        this.refreshNum = refreshNum;
        Logger.info(TAG, "refreshNum: " + refreshNum);
        return this;
    }

    /**
     * 设置tabInfo
     *
     * @param tabInfo tabInfo
     * @return 缓存对象
     */
    public WidgetContentCache setTabInfo(TabInfo tabInfo) {
        this.tabInfo = tabInfo;
        return this;
    }

    @Override
    public void updateCache(WidgetContentRsp data) {
        // A null response skips the code check and is handed to the base class.
        if (data != null) {
            String code = data.getCode();
            if (!"200".equals(code)) {
                Logger.error(TAG, "updateCache fail, code:" + code);
                return;
            }
        }
        super.updateCache(data);
        // The flag is set only after super.updateCache returns, then the global service cache is
        // refreshed.
        cacheUpdated = true;
        WidgetGlobalServiceCache.getInstance().refresh();
    }

    @Override
    public WidgetContentRsp createStorable() {
        return new WidgetContentRsp();
    }

    /**
     * Only widgets with id 200 or 719 are trimmed, and their dataList must be non-null. Each one
     * gets a new list holding the entries whose online/offline window contains the given time;
     * other widgets are left untouched.
     */
    public final void filterWidgetsByTime(String time, List<WidgetContent> contentList) {
        for (WidgetContent widgetContent : contentList) {
            int id = widgetContent.getId();
            if (id != 200 && id != 719) {
                continue;
            }
            List<WidgetData> dataList = widgetContent.getDataList();
            List<WidgetData> newList = new ArrayList<>();
            for (WidgetData widgetData : dataList) {
                String onlineTime = widgetData.getOnlineTime();
                String offlineTime = widgetData.getOfflineTime();
                // The response's own timestamp is passed as the current time, so the device clock
                // plays no part.
                if (TimeUtils.isCurrentTimeInRange(onlineTime, offlineTime, time)) {
                    newList.add(widgetData);
                }
            }
            widgetContent.setDataList(newList);
        }
    }

    @Override
    public WidgetContentRsp loadData() {
        WidgetContentRsp contentRsp = peek();
        // The tsVersion of the cached response is sent with the request; 0 when nothing is cached.
        long version = contentRsp != null ? contentRsp.getTsVersion() : 0;
        // Requests are sent only when the configured tabInfo belongs to this instance's tab type.
        if (tabInfo != null && StringUtils.equalsSafe(tabType, tabInfo.getTabType())) {
            String tabId = tabInfo.getTabId();
            WidgetContentRsp widgetContentRsp;
            if (locationsConfig == null) {
                widgetContentRsp = ServiceInterface.getInstance()
                        .getWidgetContent(tabType, refreshNum, version, tabId);
            } else {
                // In this branch locationsConfig.getLonLat() must not be null.
                Logger.debugObject(TAG, "locationsConfig: " + locationsConfig.getLonLat().toString());
                widgetContentRsp = ServiceInterface.getInstance()
                        .getWidgetContentWithConfig(tabType, refreshNum, locationsConfig, version, tabId);
            }
            if (widgetContentRsp == null) {
                Logger.info(TAG, "contentRsp is null.");
                return null;
            }
            String code = widgetContentRsp.getCode();
            Logger.info(TAG, "contentRsp code is " + code);
            if (!"200".equals(code)) {
                return null;
            }
            List<WidgetContent> contentList = widgetContentRsp.getContentList();
            // An empty content list counts as a failure, so nothing new is returned for caching.
            if (ArrayUtils.isNullOrEmpty(contentList)) {
                Logger.info(TAG, "contentRsp list is empty.");
                return null;
            }
            // Filtering changes the response objects in place before they are returned for
            // caching.
            filterWidgetsByTime(widgetContentRsp.getTimestamp(), contentList);
            return widgetContentRsp;
        } else {
            Logger.debugObject(TAG, "tabInfo is null or not equal ");
            return null;
        }
    }

    /**
     * 获取标题或默认标题
     *
     * @param defaultTitle 默认标题
     * @return 返回结果
     */
    public String getTitleOrDefault(String defaultTitle) {
        // Returns the title of the first widget with id 100 in currently valid data; that title
        // may itself be null. The default is used when the data is missing or invalid, or no such
        // widget exists.
        WidgetContentRsp contentRsp = getIfValid();
        if (contentRsp == null) {
            return defaultTitle;
        }
        List<WidgetContent> contentList = contentRsp.getContentList();
        if (ArrayUtils.isNullOrEmpty(contentList)) {
            return defaultTitle;
        }
        for (WidgetContent widgetContent : contentList) {
            if (widgetContent != null && widgetContent.getId() == 100) {
                return widgetContent.getTitle();
            }
        }
        return defaultTitle;
    }

    /**
     * 判断缓存是否有效
     *
     * @return 是否有效
     */
    public boolean isCacheValid() {
        // Both conditions must hold: data the base cache considers valid, and an updateCache call
        // on this instance.
        if (isDataValid()) {
            return cacheUpdated;
        } else {
            Logger.info(TAG, "data invalid, need update");
            return false;
        }
    }

    /**
     * Cache.StoreManager that saves one Room row per tab type. The static LOCK is shared by all
     * instances, so Room access for every tab runs one operation at a time.
     */
    public static class RoomStoreManager implements Cache.StoreManager {
        public static final Object LOCK = new Object();
        public final WidgetCacheDao widgetCacheDao = AppDataBase.getDatabase().getWidgetCacheDao();
        public final String tabType;

        private RoomStoreManager(String tabType) {
            this.tabType = StringUtils.isEmpty(tabType) ? "-1" : tabType;
        }

        @Override
        public void store(Cache.CacheArg cacheArg) {
            // store runs on the calling thread, while get and clear go through CacheExecutor.
            synchronized (LOCK) {
                WidgetCacheEntity entity = new WidgetCacheEntity();
                entity.setData(cacheArg.getData());
                entity.setVersion(cacheArg.getVersion());
                entity.setRefreshInterval(cacheArg.getRefreshInterval());
                entity.setTabType(tabType);
                entity.setLastUpdateTime(cacheArg.getLastUpdate());
                widgetCacheDao.insert(entity);
            }
        }

        @Override
        public Cache.CacheArg get() {
            // The query runs on CacheExecutor, and the caller waits at most 1000 ms. A non-zero
            // Promise code is logged, and whatever value the result holds is returned, possibly
            // null. A missing row also returns null.
            Promise.Result result = Promise.submit(new Callable<Cache.CacheArg>() {
                @Override
                public Cache.CacheArg call() throws Exception {
                    synchronized (LOCK) {
                        CacheEntity cacheEntity = widgetCacheDao.getByTabType(tabType);
                        if (cacheEntity == null) {
                            return null;
                        }
                        Cache.CacheArg cacheArg = new Cache.CacheArg();
                        cacheArg.setVersion(cacheEntity.getVersion());
                        cacheArg.setRefreshInterval(cacheEntity.getRefreshInterval());
                        cacheArg.setLastUpdate(cacheEntity.getLastUpdateTime());
                        cacheArg.setData(cacheEntity.getData());
                        return cacheArg;
                    }
                }
            }, CacheExecutor.getInstance()).await(1000L);
            int code = result.getCode();
            if (code != 0) {
                Logger.warn(TAG, "RoomStoreManager get fail, Promise code:" + code + " tabType:" + tabType);
            }
            return (Cache.CacheArg) result.getValue();
        }

        @Override
        public void clear() {
            // Deletion is queued and not awaited, so a get called right afterwards may still see
            // the row.
            CacheExecutor.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    synchronized (LOCK) {
                        widgetCacheDao.deleteByTabType(tabType);
                    }
                }
            });
        }
    }
}
