/*
 * Caches the rebate configuration response in an SpCache under "RebateConfig" and loads it from
 * ServiceInterface.queryRebateConfig. As in the hot-search cache, updateCache discards any
 * non-null response whose code is not "200" and keeps the current entry, logging the rejection
 * only at debug level. The blank instance from createStorable carries code "200".
 */
package com.huawei.live.core.cache;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.RebateConfigRsp;
import com.huawei.skytone.framework.cache.SpCache;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;

/**
 * 返现配置
 */
public class RebateConfigCache extends SpCache<RebateConfigRsp> {
    public static final RebateConfigCache INSTANCE = new RebateConfigCache();

    public RebateConfigCache() {
        // 43200000 ms is 12 hours; SpCache defines how this value and -1L are used.
        super(ContextUtils.getAppContext(), GlobalExecutor.getInstance(), "RebateConfig", -1L, 43200000L);
    }

    public static RebateConfigCache getInstance() {
        return INSTANCE;
    }

    @Override
    public RebateConfigRsp loadData() {
        return ServiceInterface.getInstance().queryRebateConfig();
    }

    @Override
    public RebateConfigRsp createStorable() {
        RebateConfigRsp rebateConfigRsp = new RebateConfigRsp();
        rebateConfigRsp.setCode("200");
        return rebateConfigRsp;
    }

    @Override
    public void updateCache(RebateConfigRsp rebateConfigRsp) {
        Logger.debugObject("RebateConfigCache", "updateCache");
        // A null response skips the code check and is passed to super.updateCache.
        if (rebateConfigRsp != null) {
            String code = rebateConfigRsp.getCode();
            if (!"200".equals(code)) {
                Logger.debugObject("RebateConfigCache", "updateCache fail, code:" + code);
                return;
            }
        }
        super.updateCache(rebateConfigRsp);
    }
}
