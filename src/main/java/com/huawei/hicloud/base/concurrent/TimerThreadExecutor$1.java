package com.huawei.hicloud.base.concurrent;

import java.util.concurrent.Callable;

final class TimerThreadExecutor$1 implements Callable<Object> {
    public TimerThreadExecutor.Notifier notifier;
    public Callable callable;

    @Override
    public Object call() throws Exception {
        Object obj;
        try {
            obj = callable.call();
        }
        catch (Throwable t) {
            // The listener still gets a null result before the exception is rethrown, so a failure
            // is reported unless the timeout fired first.
            notifier.notifyResult(null);
            throw t;
        }
        if (obj == null) {
            notifier.notifyResult(null);
        }
        else {
            notifier.notifyResult(obj);
        }
        return obj;
    }
}
