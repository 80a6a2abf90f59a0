package com.huawei.skytone.framework.concurrent;

import java.util.concurrent.Callable;

class TimerThreadExecutor$1 implements Callable<Object> {

    public Callable task;

    public TimerThreadExecutor.Notifier notifier;

    @Override
    public Object call() throws Exception {
        Object res;
        // A task that throws still reports a null result, so the listener hears back before the
        // exception reaches the future.
        try {
            res = task.call();
        } catch (Throwable e) {
            notifier.notifyResult(null);
            throw e;
        }
        if (res == null) {
            notifier.notifyResult(null);
        } else {
            notifier.notifyResult(res);
        }
        return res;
    }
}
