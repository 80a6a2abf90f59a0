package com.huawei.hms.navi.navisdk;

/**
 * Id of the future-ETA request in flight; a newer request replaces it. Guarded by lock.
 */
public final class EtaTaskHolder {
    private static final EtaTaskHolder INSTANCE = new EtaTaskHolder();

    public final Object lock = new Object();
    public String taskId;

    private EtaTaskHolder() {
    }

    public static EtaTaskHolder getInstance() {
        return INSTANCE;
    }
}
