/*
 * Provides one shared report executor, created when the class loads; its private constructor
 * passes 15, 20, 100 and the name "report" to ThreadExecutor.
 */
package com.huawei.live.core.bi;

import com.huawei.skytone.framework.concurrent.ThreadExecutor;

/**
 * 上报线程池
 */
public class BiReportExecutor extends ThreadExecutor {
    private static final BiReportExecutor INSTANCE = new BiReportExecutor();

    private BiReportExecutor() {
        super(15, 20, 100, "report");
    }

    public static BiReportExecutor getInstance() {
        return INSTANCE;
    }
}
