/*
 * Sizes a scheduled thread pool at twice the processor count and provides a Runnable that forwards
 * a task to a group; with 4 processors, poolSize is 8.
 */
package com.huawei.hvi.ability.component.asynctask;

import com.huawei.hvi.ability.util.StringUtils;

import java.util.concurrent.Executors;

public final class TimerUtils {
    // CPU核心数
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    // 线程池的大小
    public static final int poolSize = cpuCount * 2;

    static {

        // 定义线程池
        Executors.newScheduledThreadPool(poolSize);
    }

    public static class TimerRunnable implements Runnable {
        public Runnable task;

        public IAsyncTaskGroup group;

        public String taskName;

        @Override
        public void run() {
            // With no task it does nothing, and with no group the task runs inline on the calling
            // thread. Otherwise the task is submitted, and is named only when taskName is not
            // empty.
            if (null == task) {
                return;
            }

            if (null == group) {
                task.run();
                return;
            }

            if (StringUtils.isEmpty(taskName)) {
                group.submit(task);
            } else {
                group.submitNamed(task, taskName);
            }
        }
    }

}
