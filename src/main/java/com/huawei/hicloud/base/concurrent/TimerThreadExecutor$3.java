package com.huawei.hicloud.base.concurrent;

import java.util.TimerTask;

final class TimerThreadExecutor$3 extends TimerTask {
    public TimerThreadExecutor.Notifier notifier;
    
    @Override
    public void run() {
        // There is no future to cancel here. The timeout only blocks any later result from
        // reaching the listener.
        notifier.notifyTimeout();
    }
}
