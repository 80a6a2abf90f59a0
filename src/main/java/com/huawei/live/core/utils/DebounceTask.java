/*
 * Coalesces bursts of post calls into one delayed run of action with the latest data. The first
 * post while idle sets pending and schedules a run after delayMillis; later posts in that window
 * only replace data. The run reads data when it fires, then clears pending. Field access goes
 * through synchronized accessors, so the UI thread or executor sees data set by the posting
 * thread.
 */
package com.huawei.live.core.utils;

import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ThreadUtils;

import java.util.concurrent.Callable;

/**
 * debounce 任务
 *
 */
public class DebounceTask<T> {
    private static final String TAG = "DebounceTask";

    /**
     * May be null; the run then skips the call but still clears pending.
     */
    public final Action1<T> action;

    public final long delayMillis;

    public T data;

    public boolean pending = false;

    public DebounceTask(final Action1<T> action, long delayMillis) {
        this.action = action;
        this.delayMillis = delayMillis;
    }

    public void post(final T dataV, boolean isIo) {
        Logger.info(TAG, "execute: data: " + dataV);
        setData(dataV);
        // With a 500 ms delay, post(a) at 0 schedules a run and post(b) at 100 ms only stores b.
        // The action then runs once, around 500 ms, with b.
        if (isPending()) {
            return;
        }
        setPending(true);
        // With isIo false the action runs on the UI thread itself; with true the UI-thread delay
        // only hands it to GlobalExecutor.
        if (!isIo) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (action != null) {
                        action.call(getData());
                    }
                    // pending is cleared only after the action returns. Posts made while it runs
                    // just store data for a later post's run.
                    setPending(false);
                }
            }, delayMillis);
        } else {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    Promise.submit(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            if (action != null) {
                                action.call(getData());
                            }
                            setPending(false);
                            return null;
                        }
                    }, GlobalExecutor.getInstance());
                }
            }, delayMillis);
        }
    }

    public final synchronized void setPending(final boolean isPending) {
        pending = isPending;
    }

    public final synchronized void setData(final T dataV) {
        data = dataV;
    }

    public final synchronized T getData() {
        return data;
    }

    public final synchronized boolean isPending() {
        return pending;
    }
}
