package com.huawei.hvi.ability.util.concurrent;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.MainThread;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.concurrent.Executor;

/**
 * The AsyncTask base
 *
 * @param <Params>   the type parameter
 * @param <Progress> the type parameter
 * @param <Result>   the type parameter
 */
public abstract class AsyncTaskBase<Params, Progress, Result> extends
        AsyncTask<TaskParams<Params>, Progress, Result> {
    private static final String TAG = "AsyncTaskBase";

    /**
     * Instantiates a new Async task base[不带参].
     */
    public AsyncTaskBase() {
        // The handler is bound to the main looper whatever thread constructs the task. It is not
        // stored.
        new MainThreadHandler();
    }

    /**
     * On background async task.
     *
     * @param params the params
     * @return the async task
     */
    @Override
    public final Result doInBackground(final TaskParams<Params>... params) {
        // With null or empty params, executeTask is not called and the result is null. Only
        // params[0] is read: priority 1 selects background priority and any other value selects
        // default priority.
        if (params == null || params.length <= 0) {
            Logger.logInfo(TAG, "params is null, or zero length");
            return null;
        }

        // 数值越低,优先级越高(取值:-20为最高,19为最低)
        android.os.Process.setThreadPriority(params[0].getPriority() == 1
                ? android.os.Process.THREAD_PRIORITY_BACKGROUND : android.os.Process.THREAD_PRIORITY_DEFAULT);
        // 执行executeTask:子类需要覆写执行
        return executeTask(params[0].getParams());
    }

    /**
     * Execute task result.
     *
     * @param params the params[不带参为null]
     * @return the result
     */
    public abstract Result executeTask(Params... params);

    /**
     * On result void.
     *
     * @param result the result
     */
    public void onResult(Result result) {
    }

    // 结果信息
    public static class TaskResult<Result> {
        /**
         * The Result.
         */
        public Result result;

        /**
         * The Task.
         */
        public AsyncTaskBase task;
    }

    /**
     * The type Main thread handler.
     *
     */
    public static class MainThreadHandler extends Handler {
        /**
         * 消息类型
         */
        private static final int CALLBACK_MSG = 58;

        /**
         * Instantiates a new Main thread handler[不带参].
         */
        public MainThreadHandler() {
            // The main looper makes handleMessage run on the UI thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Only CALLBACK_MSG (58) is handled. Other codes are dropped.
            switch (msg.what) {
                case CALLBACK_MSG:
                    Object obj = msg.obj;
                    if (obj == null || !(obj instanceof TaskResult)) {
                        Logger.logInfo(TAG, "callback obj is null");
                        return;
                    }

                    TaskResult taskResult = (TaskResult) obj;
                    if (taskResult.task == null) {
                        Logger.logInfo(TAG, "asyncTask in result is null");
                        return;
                    }

                    // A cancelled task never receives onResult.
                    if (taskResult.task.isCancelled()) {
                        Logger.logDebug(TAG, "asyncTask already canceled");
                        return;
                    }

                    taskResult.task.onResult(taskResult.result);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Execute on pool
     *
     * @param pool   the pool name
     * @param params the params
     * @return the async task base
     */
    @MainThread
    public final AsyncTaskBase<Params, Progress, Result> executeOnPool(String pool, Params... params) {
        // Tasks started here are created with priority 5. That is not 1, so doInBackground runs
        // them at default thread priority.
        final Executor executor = ThreadPoolUtil.getExecutor(pool, 5);

        // The cast holds because executeOnExecutor returns this same task.
        @SuppressWarnings("unchecked")
        AsyncTaskBase<Params, Progress, Result> asyncTask =
                (AsyncTaskBase<Params, Progress, Result>) executeOnExecutor(executor,
                        new TaskParams[]{TaskParams.create(5, params)});

        return asyncTask;
    }
}
