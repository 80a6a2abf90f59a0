package com.huawei.hvi.ability.component.asynctask;

/**
 * Both submit methods return the submitted task wrapped as an IAsyncTask.
 */
public interface IAsyncTaskGroup {
    /**
     * Submit an async task runnable to work queue
     *
     * @param task task runnable to submit
     * @param taskName task name
     * @return return submitted task
     */
    IAsyncTask submitNamed(Runnable task, String taskName);

    /**
     * Submit an async task runnable to work queue
     *
     * @param task task runnable to submit
     * @return return submitted task
     */
    IAsyncTask submit(Runnable task);
}
