/*
 * Base for database tasks that run on a thread pool. executeTask calls the subclass's runTask on a
 * worker thread and records any exception. onPostExecute then calls notifySuccess or
 * notifyFailure, which forward to the DatabaseCallback when one is set. Subclasses only implement
 * runTask and may override either notify method.
 */
package com.huawei.hvi.ability.component.db.manager.base;

import com.huawei.hvi.ability.component.db.DatabaseCallback;
import com.huawei.hvi.ability.component.db.DatabaseResult;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.concurrent.AsyncTaskBase;

/**
 *
 * 异步任务基类，各异步任务需要实现runTask方法
 *
 */
public abstract class DBAsyncTask extends AsyncTaskBase<Object, Void, DatabaseResult> {
    /**
     * May be null, in which case results and failures are dropped.
     */
    public DatabaseCallback callback;

    /**
     * 异步任务执行过程信息
     */
    public String tag;

    /**
     * 记录任务内部执行过程异常信息
     */
    public Exception exception;

    /**
     * 异步任务构造时，包含回调信息以及异步任务执行过程信息
     * 
     * @param callback 回调信息
     * @param tag 异步任务执行过程信息
     */
    public DBAsyncTask(DatabaseCallback callback, String tag) {
        this.callback = callback;
        this.tag = tag;
    }

    /**
     * 启动异步任务函数
     */
    public void start() {
        // Hands the task to the pool of the AsyncTaskBase superclass under the name "DBAsyncTask".
        executeOnPool("DBAsyncTask");
    }

    /**
     * 异步任务执行过程，抽象接口方法，需要继承任务负责实现
     * 
     * @return 执行过程结果返回
     * @throws Exception 内部执行过程抛出的异常
     */
    public abstract DatabaseResult runTask() throws Exception;

    @Override
    public DatabaseResult executeTask(Object... params) {
        // Any Exception from runTask is stored and logged rather than thrown, and the task returns
        // null so that onPostExecute reports a failure.
        try {
            return runTask();
        } catch (Exception e) {
            exception = e;
            Logger.logInfo("DBCM_DBAsyncTask", e);
        }
        return null;
    }

    @Override
    public void onPostExecute(DatabaseResult result) {
        // Success needs both a non-null result and no stored exception; a runTask that returns
        // null without throwing also counts as a failure, with a null exception.
        if (result != null && exception == null) {
            notifySuccess(result);
        } else {
            notifyFailure(exception);
        }
    }

    /**
     * 可以修改nofity过程，由继承任务自行重构，默认通知成功
     * 
     * @param result 执行结果
     */
    public void notifySuccess(DatabaseResult result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * 可以修改nofity过程，由继承任务自行重构，默认通知失败
     * 
     * @param exception 执行过程中的失败异常
     */
    public void notifyFailure(Exception exception) {
        if (callback != null) {
            // The tag from the constructor is sent to the callback, not the exception; the
            // exception argument is unused here.
            callback.onError(tag);
        }
    }
}
