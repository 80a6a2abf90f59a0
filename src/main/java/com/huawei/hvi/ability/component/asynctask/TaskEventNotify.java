package com.huawei.hvi.ability.component.asynctask;

/**
 * 任务事件通知接口
 *
 */
public interface TaskEventNotify {
    /**
     * Receive task event notification.
     *
     * @param task task
     */
    void onTaskEvent(IAsyncTask task);
}
