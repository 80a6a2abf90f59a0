package com.huawei.hms.navi.navisdk;

import com.huawei.navi.navibase.common.log.NaviLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs queued navigation tasks one after another on a single worker thread. start() is called
 * by every MapNaviHelper; stop() by MapNavi.destroy.
 */
public final class CallbackDispatcher {
    private static ExecutorService executor;

    private CallbackDispatcher() {
    }

    public static synchronized void start() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public static synchronized void stop() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    public static synchronized void dispatch(CallbackTask task) {
        if (task == null) {
            return;
        }
        start();
        NaviLog.i("CallbackDispatcher", "dispatch " + task.request);
        executor.execute(task);
    }

    public static void post(CallbackTask task) {
        dispatch(task);
    }
}
