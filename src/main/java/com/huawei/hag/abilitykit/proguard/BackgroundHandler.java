/*
 * Starts one HandlerThread when the class first loads and exposes a Handler bound to its looper,
 * so work posted to it runs one item at a time off the calling thread.
 */
package com.huawei.hag.abilitykit.proguard;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * HandlerThread
 *
 */
public class BackgroundHandler {

    public static Handler handler;

    static {
        HandlerThread handlerThread = new HandlerThread("FaHandlerThreadUtil");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

}
