package com.huawei.hmf.tasks;

/**
 * Work that runs when a task settles and turns it into the result of a follow-on task.
 *
 * @param <TResult> result of the task it follows
 * @param <TContinuationResult> result of the follow-on task
 */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
