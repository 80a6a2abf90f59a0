package com.huawei.skytone.framework.concurrent;

import java.util.TimerTask;
import java.util.concurrent.Future;

/**
 * timeout task.
 */
class TimerThreadExecutor$2 extends TimerTask {

    public Future future;

    public TimerThreadExecutor.Notifier notifier;

    /**
     * @see TimerTask#run()
     */
    @Override
    public void run() {
        // Cancels without interrupting a task already running. The timeout is dropped if a result
        // arrived first.
        future.cancel(false);
        notifier.notifyTimeout();

    }
}
