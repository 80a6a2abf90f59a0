/*
 * Single shared executor on which OfficialServiceManager runs its follow tasks, so the SDK
 * availability check those tasks wait on stays off the caller's thread.
 */
package com.huawei.lives.official;

import com.huawei.skytone.framework.concurrent.ThreadExecutor;

/**
 * 服务号关注业务相关任务执行器
 */
public class OfficialServiceExecutor extends ThreadExecutor {
    public static final OfficialServiceExecutor instance = new OfficialServiceExecutor() {};

    /**
     * 初始化线程池
     */
    private OfficialServiceExecutor() {
        super(2, 10, 50, "OfficialServiceExecutor");
    }

    public static OfficialServiceExecutor getInstance() {
        return instance;
    }
}
