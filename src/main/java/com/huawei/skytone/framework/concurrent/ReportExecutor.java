/*
 * Keeps one shared ReportExecutor, a pool of one core and one maximum thread over an unbounded
 * queue, so tasks run one at a time in order.
 */
package com.huawei.skytone.framework.concurrent;

/**
 * 曝光、点击等打点任务的线程池
 */
public final class ReportExecutor extends ThreadExecutor {
    private static final ReportExecutor INSTANCE = new ReportExecutor();

    private ReportExecutor() {
        super(1, 1, "ReportExecutor");
    }

    public static ReportExecutor getInstance() {
        return INSTANCE;
    }
}
