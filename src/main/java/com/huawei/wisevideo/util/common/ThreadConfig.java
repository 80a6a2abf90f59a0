package com.huawei.wisevideo.util.common;

/**
 * Size of the SDK's worker pools: one thread per available processor, at least 2 and at most 4.
 */
public final class ThreadConfig {
    private static final int THREAD_COUNT = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));

    private ThreadConfig() {
    }

    public static int getThreadCount() {
        return THREAD_COUNT;
    }
}
