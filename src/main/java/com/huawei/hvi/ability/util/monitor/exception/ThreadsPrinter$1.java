/*
 * Names each created thread periodPrintService# plus the next ThreadsPrinter index, giving
 * periodPrintService#0, then periodPrintService#1.
 */
package com.huawei.hvi.ability.util.monitor.exception;

import java.util.concurrent.ThreadFactory;

final class ThreadsPrinter$1 implements ThreadFactory {
    public ThreadsPrinter$1() {
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "periodPrintService#" + ThreadsPrinter.nextThreadIndex());
    }
}
