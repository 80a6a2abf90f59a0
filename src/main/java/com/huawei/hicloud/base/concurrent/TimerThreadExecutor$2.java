package com.huawei.hicloud.base.concurrent;

import java.util.TimerTask;
import java.util.concurrent.Future;

final class TimerThreadExecutor$2 extends TimerTask {
    public Future future;
    
    public TimerThreadExecutor.Notifier notifier;
    
    @Override
    public void run() {
        // cancel(false) does not interrupt a running task. If the task finishes later, its result
        // is dropped because the timeout has already claimed the notifier.
        future.cancel(false);
        notifier.notifyTimeout();
    }
}
