package com.huawei.hicloud.base.concurrent;

import java.util.concurrent.CountDownLatch;

/**
 * Synchronous execution will result.
 */
public class SyncResult<T> {
    /**
     * Constructor.
     */
    public SyncResult() {
        new CountDownLatch(1);
    }
}
