/*
 * Holds the process-wide AbConfigService, which starts as a NoOpAbConfig until initAbConfig
 * installs an AbConfigImpl under lock; reads take the same lock.
 */
package com.huawei.hianalytics.abconfig;

public class AbConfigManager {
    public static final AbConfigService defaultService = new NoOpAbConfig();
    /**
     * 锁对象
     */
    public static final Object lock = new Object();
    public static AbConfigService service = defaultService;

    public static AbConfigService getService() {
        synchronized (lock) {
            return service;
        }
    }

    /**
     * SDK能力版本号
     */
    public static String getSdkVersion() {
        return "3.2.4.500";
    }
}
