package com.huawei.hms.navi.navisdk;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids of the broadcasts the SDK adds itself: 1, 2, 3, ... for the life of the process.
 */
public final class IdGenerator {
    private static final AtomicInteger LAST_ID = new AtomicInteger(0);

    private IdGenerator() {
    }

    public static int nextId() {
        return LAST_ID.incrementAndGet();
    }
}
