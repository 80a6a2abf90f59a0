/*
 * Returns widget content for a tab type from WidgetContentCache, with the tab ID held per thread
 * through setTabId. Some tab types take an extra path: those starting with "FWH_SUB_SY", and only
 * for accounts that are neither child nor overseas. For these, execute first loads the locations
 * config from LocationsConfigMemoryCache, then configures the cache with that config and the
 * current refresh counter. Every other case configures the cache with the tab info alone.
 */
package com.huawei.lives.task;

import com.huawei.live.core.cache.WidgetContentCache;
import com.huawei.live.core.http.message.WidgetContentRsp;
import com.huawei.live.core.http.model.LocationsConfig;
import com.huawei.live.core.http.model.TabInfo;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.Task;
import com.huawei.lives.memorycache.LocationsConfigMemoryCache;
import com.huawei.lives.memorycache.MemoryDataCache;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * Loads widget content for a tab type via WidgetContentCache. setTabId also keeps the tabId for the
 * calling thread; execute runs inside prepare on that thread and reads it to build TabInfo.
 */
public class QueryWidgetContentTask extends Task<WidgetContentRsp, String> {
    private static final String TAG = "QueryWidgetContentTask";

    public static final QueryWidgetContentTask instance = new QueryWidgetContentTask();

    /**
     * Per-thread storage, so tab IDs set from different threads do not overwrite each other. A
     * thread that never called setTabId reads null, which gives a TabInfo with a null ID.
     */
    private final ThreadLocal<String> threadTabId = new ThreadLocal<>();

    @Override
    public Promise<WidgetContentRsp> execute(final String tabType) {
        Logger.info(TAG, "run. tabType: " + tabType);
        // TabInfo is built before the branch, so both paths use the tab ID read on the current
        // thread. The async step below may run on another thread, and it therefore uses this
        // captured value rather than reading threadTabId again.
        final TabInfo tabInfo = new TabInfo(threadTabId.get(), tabType);

        if (!StringUtils.isEmpty(tabType)
                && tabType.startsWith("FWH_SUB_SY")
                && !UserInfoManager.isChildAccount()
                && !UserInfoManager.isOverseaAccount()) {
            return LocationsConfigMemoryCache.getInstance().getLocations(false)
                    .thenComposeAsync(new Function<Promise.Result<LocationsConfig>, Promise<WidgetContentRsp>>() {
                        @Override
                        public Promise<WidgetContentRsp> apply(Promise.Result<LocationsConfig> input) {
                            // The config falls back to null, and the cache is queried either way.
                            LocationsConfig config = PromiseUtils.getResult2(input, null);
                            return WidgetContentCache.getInstance(tabType)
                                    .setTabInfo(tabInfo)
                                    .setLocationsConfig(config)
                                    .setRefreshNum(MemoryDataCache.getCounter().get())
                                    .getAsync();
                        }
                    });
        }
        return WidgetContentCache.getInstance(tabType)
                .setTabInfo(tabInfo)
                .getAsync();
    }

    public static QueryWidgetContentTask getInstance() {
        return instance;
    }

    public Promise<WidgetContentRsp> prepare(String tabType) {
        Logger.info(TAG, "start.");
        return super.submit(tabType);
    }

    public QueryWidgetContentTask setTabId(String tabId) {
        threadTabId.set(tabId);
        Logger.info(TAG, "tabId: " + tabId);
        return this;
    }
}
