/*
 * Runnable that starts one remote config fetch per run, using the context and options given at
 * construction. A lock makes concurrent runs start their fetches one at a time.
 */
package com.huawei.hianalytics.abconfig;

import android.content.Context;

import com.huawei.hianalytics.core.log.HiLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AbConfigTimer implements Runnable {
    public static volatile AbConfigTimer instance;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture future = null;
    public long period = 43200L;
    public Lock lock = new ReentrantLock();
    public Context context;
    public HAAbConfigOptions options;

    public AbConfigTimer(Context context, HAAbConfigOptions options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public void run() {
        try {
            // requestConfig returns right after submitting the request, so the lock covers only
            // the start of a fetch, not its response. Errors are logged rather than thrown to
            // whoever runs this.
            this.lock.lock();
            try {
                AbConfigHelper.requestConfig(this.context, this.options);
            } catch (Throwable e) {
                HiLog.w("AbConfigTimer", "exception occurred when tick");
            }
        } catch (Throwable e) {
            HiLog.w("AbConfigTimer", "exception2 occurred when tick");
        } finally {
            this.lock.unlock();
        }
    }
}
