/*
 * Timer task that reports a timeout through its notifier when it fires; set notifier before it
 * runs.
 */
package com.huawei.skytone.framework.concurrent;

import java.util.TimerTask;

class TimerThreadExecutor$3 extends TimerTask {
    public TimerThreadExecutor.Notifier notifier;

    /**
     * @see TimerTask#run()
     */
    @Override
    public void run() {
        notifier.notifyTimeout();
    }
}
