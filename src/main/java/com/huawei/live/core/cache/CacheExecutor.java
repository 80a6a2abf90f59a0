package com.huawei.live.core.cache;

import com.huawei.skytone.framework.concurrent.ThreadExecutor;

/**
 * 缓存数据使用的执行器
 */
public class CacheExecutor extends ThreadExecutor {
    /**
     * Private, so INSTANCE is the only executor. BaseContentCache loads on it instead of
     * GlobalExecutor.
     */
    private CacheExecutor() {
        super(3, 6, 50, "CacheT");
    }

    /**
     * This method returns the single instance of this class.
     *
     * @return current instance
     */
    public static CacheExecutor getInstance() {
        return INSTANCE;
    }

    public static final CacheExecutor INSTANCE = new CacheExecutor() {
    };
}
