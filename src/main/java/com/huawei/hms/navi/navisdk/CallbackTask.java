package com.huawei.hms.navi.navisdk;

/**
 * A request queued on the CallbackDispatcher. execute() runs on the dispatcher thread and
 * returns whether the request was handled.
 */
public abstract class CallbackTask implements Runnable {
    public final NaviRequest request;

    public CallbackTask(NaviRequest naviRequest) {
        this.request = naviRequest;
    }

    public abstract boolean execute();

    @Override
    public void run() {
        execute();
    }
}
