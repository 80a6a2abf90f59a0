/*
 * Runs an action repeatedly on the main thread, passing a position that counts up from zero and
 * wraps back to zero once it reaches maxValues. start waits one interval before the first run,
 * while startImmediate runs at once; each run reposts itself after the interval until pause or
 * stop removes it. pause keeps the position, so a restart continues the sequence, while stop
 * resets it to zero. Instances come from the factory methods, with setAction and setInterval
 * chained before starting.
 */
package com.huawei.lives.widget;

import android.os.Handler;
import android.os.Looper;

import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;

/**
 * Periodic Execution
 */
public class CycleTimer extends Handler implements Runnable {
    private static final String TAG = "CycleTimer";
    private volatile int interval;
    private volatile Action1<Integer> mAction;
    private final Object lock = new Object();
    private int pos = 0;
    private final int maxValues;
    private boolean isRunning = false;

    private CycleTimer(int maxValues) {
        super(Looper.getMainLooper());
        this.maxValues = maxValues;
    }

    private void action() {
        if (mAction == null) {
            return;
        }

        // The wrap check comes before the call, so with maxValues 3 the action sees 0, 1, 2, 0,
        // and so on; with maxValues 0 from ofNullValues the position resets every time and 0 is
        // always passed.
        if (getPos() >= maxValues) {
            resetPos();
        }

        mAction.call(getPos());
        incrementPos();
    }

    private void incrementPos() {
        synchronized (lock) {
            pos++;
        }
    }

    private void resetPos() {
        synchronized (lock) {
            pos = 0;
        }
    }

    public int getPos() {
        synchronized (lock) {
            return pos;
        }
    }

    public void pause() {
        if (isRunning) {
            Logger.debug(TAG, "pause");
            removeCallbacks(this);
            isRunning = false;
        }
    }

    @Override
    public void run() {
        // Returning without reposting ends the cycle.
        if (!isRunning) {
            return;
        }

        action();
        // The interval is read on every repost, so calling setInterval while running changes the
        // delay from the next cycle on.
        postDelayed(this, interval);
    }

    public void start() {
        if (!isRunning) {
            Logger.debug(TAG, "start");
            postDelayed(this, interval);
            isRunning = true;
        }
    }

    /**
     * start immediately
     */
    public void startImmediate() {
        if (!isRunning) {
            Logger.debug(TAG, "startImmediate");
            this.post(this);
            isRunning = true;
        }
    }

    public void stop() {
        if (isRunning) {
            Logger.debug(TAG, "stop");
            resetPos();
            removeCallbacks(this);
            isRunning = false;
        }
    }

    public static CycleTimer ofMaxValues(int maxValues) {
        return new CycleTimer(maxValues);
    }

    public static CycleTimer ofNullValues() {
        return new CycleTimer(0);
    }

    public CycleTimer setAction(Action1<Integer> mAction) {
        this.mAction = mAction;
        return this;
    }

    public CycleTimer setInterval(int interval) {
        this.interval = interval;
        return this;
    }
}
