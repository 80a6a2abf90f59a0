/*
 * Singleton executor for data reporting tasks, built when the class loads with ThreadExecutor
 * arguments 1 and 1.
 */
package com.huawei.skytone.framework.concurrent;

/**
 * 数据上报（启动、页签切换等）任务的线程池
 */
public final class DataReportExecutor extends ThreadExecutor {
    private static final DataReportExecutor INSTANCE = new DataReportExecutor();

    private DataReportExecutor() {
        super(1, 1, "DataReportExecutor");
    }

    public static DataReportExecutor getInstance() {
        return INSTANCE;
    }
}
