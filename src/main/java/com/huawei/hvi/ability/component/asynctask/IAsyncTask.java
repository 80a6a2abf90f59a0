package com.huawei.hvi.ability.component.asynctask;

/**
 * A Runnable that also reports a name for the task.
 */
public interface IAsyncTask extends Runnable {

    /**
     * Get the task name
     *
     * @return task name
     */
    String name();
}
