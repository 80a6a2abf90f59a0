// Stand-in for the HUAWEI Ads SDK's background runner (com.huawei.openalliance.ad.utils.ThreadUtil2), which no
// registry serves: a runs tasks in order on one file thread, f on a small pool.
package com.huawei.openalliance.ad.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtil2 {
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "HiAd-io");
        thread.setDaemon(true);
        return thread;
    });

    private static final ExecutorService POOL = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "HiAd-task");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadUtil2() {
    }

    public static void a(Runnable task) {
        SERIAL.execute(task);
    }

    public static void f(Runnable task) {
        POOL.execute(task);
    }
}
