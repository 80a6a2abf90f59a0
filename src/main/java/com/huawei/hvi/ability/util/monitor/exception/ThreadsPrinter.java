/*
 * Writes a snapshot of all live threads to a dedicated "Threads-log" monitor log: a header with
 * the count, one line per thread with id, name, group and optionally its stack, then an end
 * marker. The periodic dump task in this package calls printThreads, and its thread factory names
 * threads with nextThreadIndex.
 */
package com.huawei.hvi.ability.util.monitor.exception;

import com.huawei.hvi.ability.component.log.ILog;
import com.huawei.hvi.ability.util.monitor.MonitorLogFactory;

import java.util.Set;

/**
 * 运行中Thread信息监控打印类
 *
 */
public class ThreadsPrinter {
    private static final String TAG = "ThreadsPrinter";
    public static ILog LOG = MonitorLogFactory.createMonitorLog("Threads-log");
    public static int threadIndex = 0;

    /**
     * Returns the current value, then increments it: 0, 1, 2, and so on.
     */
    public static int nextThreadIndex() {
        return threadIndex++;
    }

    /**
     * Synchronized on the class so two dumps never interleave their lines in the log.
     */
    public static synchronized void printThreads(boolean printStack) {
        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        LOG.log(TAG,
                "---- print thread start "
                        + threads.size()
                        + "---- \n");
        String stack;
        for (Thread thread : threads) {
            if (thread == null) {
                continue;
            }
            ThreadGroup group = thread.getThreadGroup();

            stack = null;
            if (printStack) {
                StringBuilder stackStr = new StringBuilder("Stack: \n");
                StackTraceElement[] stackTraces = thread.getStackTrace();
                if (stackTraces != null) {
                    for (StackTraceElement e : stackTraces) {
                        if (e == null) {
                            continue;
                        }
                        stackStr.append(e);
                        stackStr.append('\n');
                    }
                }
                stack = stackStr.toString();
            }
            // A thread that has ended since the snapshot can report a null group, which is printed
            // as the text null.
            LOG.log(TAG, "\t"
                            + thread.getId()
                            + " ThreadName: "
                            + thread.getName()
                            + " ,Group: "
                            + (group == null ? null : group.getName())
                            + (stack == null ? "" : ", " + stack)
                            + '\n');
        }
        LOG.log(TAG, "---- print thread end ---- \n");
    }

}
