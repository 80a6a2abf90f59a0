/*
 * Caches the hot-search response in an SpCache named "hotSearchCache" and loads it directly from
 * ServiceInterface.queryHotSearch. updateCache drops any non-null response whose code is not
 * "200", so a failed fetch leaves the earlier entry in place. The blank instance from
 * createStorable carries code "200", so it passes that same check.
 */
package com.huawei.live.core.cache;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.HotSearchRsp;
import com.huawei.skytone.framework.cache.SpCache;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;

/**
 * 热门搜索缓存
 */
public class HotSearchCache extends SpCache<HotSearchRsp> {
    public static HotSearchCache INSTANCE = new HotSearchCache();

    public HotSearchCache() {
        super(ContextUtils.getAppContext(), GlobalExecutor.getInstance(), "hotSearchCache", -1L, 0L);
    }

    public static HotSearchCache getInstance() {
        return INSTANCE;
    }

    @Override
    public HotSearchRsp loadData() {
        return ServiceInterface.getInstance().queryHotSearch();
    }

    @Override
    public HotSearchRsp createStorable() {
        HotSearchRsp hotSearchRsp = new HotSearchRsp();
        hotSearchRsp.setCode("200");
        return hotSearchRsp;
    }

    @Override
    public void updateCache(HotSearchRsp hotSearchRsp) {
        // A null response is not filtered here and goes on to the base updateCache.
        if (hotSearchRsp != null) {
            String code = hotSearchRsp.getCode();
            if (!"200".equals(code)) {
                Logger.error("HotSearchCache", "updateCache fail, code:" + code);
                return;
            }
        }
        super.updateCache(hotSearchRsp);
    }
}
