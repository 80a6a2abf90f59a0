package com.huawei.openplatform.abl.util;

import android.os.Handler;

/**
 * Holds the handler of the main looper that UiExec ties to it when it loads; runnables posted
 * through it run on the main thread.
 */
public class MainHandler {
    private final Handler handler;

    public MainHandler(Handler handler) {
        this.handler = handler;
    }
}
