/*
 * Singleton ThreadExecutor shared across the app, built when the class loads with arguments 8 and
 * 8.
 */
package com.huawei.skytone.framework.concurrent;

/**
 * 全局共用线程池
 */
public final class GlobalExecutor extends ThreadExecutor {

    private static final GlobalExecutor INSTANCE = new GlobalExecutor();

    private GlobalExecutor() {
        super(8, 8, "GlobalExecutor");
    }

    public static GlobalExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static GlobalExecutor getDefault() {
        return INSTANCE;
    }
}
