/*
 * Starts periodic thread dumps. printStack and periodMillis must be set before run, which
 * schedules ThreadsPrinter.printThreads at once and then every periodMillis.
 */
package com.huawei.hvi.ability.util.monitor.exception;

import java.util.Timer;
import java.util.TimerTask;

final class ThreadsPrinter$2 implements Runnable {
    public boolean printStack;
    public long periodMillis;

    @Override
    public void run() {
        // Daemon timer, so it does not keep the JVM alive; each run starts another timer.
        Timer timer = new Timer(true);
        timer.scheduleAtFixedRate(
                new TimerTask() {
                    @Override
                    public void run() {
                        ThreadsPrinter.printThreads(printStack);
                    }
                },
                0,
                periodMillis);
    }
}
