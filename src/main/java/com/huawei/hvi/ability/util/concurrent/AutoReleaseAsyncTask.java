/*
 * Routes a BaseAsyncTask's callbacks through TaskProxy, which can hold the task only weakly so the
 * proxy alone does not keep it reachable. Each proxy method resolves the task the same way,
 * forwards the call while the task is still reachable, and otherwise drops it. In that case
 * runInBackground returns null.
 */
package com.huawei.hvi.ability.util.concurrent;

import java.lang.ref.WeakReference;

/**
 * 可通过弱引用持有的异步任务
 *
 * @param <Params>   the type parameter
 * @param <Progress> the type parameter
 * @param <Result>   the type parameter
 */
public abstract class AutoReleaseAsyncTask<Params, Progress, Result>
        extends BaseAsyncTask<Params, Progress, Result> {

    /**
     * 转发回调的任务代理: 有弱引用时通过弱引用取任务, 否则使用强引用
     *
     * @param <Params>   the type parameter
     * @param <Progress> the type parameter
     * @param <Result>   the type parameter
     */
    public class TaskProxy<Params, Progress, Result> implements
            Callbacks.Listener<Params, Progress, Result> {
        /**
         * When taskRef is non-null it takes precedence even after its referent is collected; task
         * is read only while taskRef is null.
         */
        public WeakReference<AutoReleaseAsyncTask<Params, Progress, Result>> taskRef;
        public AutoReleaseAsyncTask<Params, Progress, Result> task;

        @Override
        public Result runInBackground(Params... params) {
            AutoReleaseAsyncTask<Params, Progress, Result> asyncTask = taskRef != null ? taskRef.get() : task;
            // A collected or absent task yields a null background result rather than an exception.
            return asyncTask != null ? asyncTask.runInBackground(params) : null;
        }

        @Override
        public void onCancelled() {
            AutoReleaseAsyncTask<Params, Progress, Result> asyncTask = taskRef != null ? taskRef.get() : task;
            if (asyncTask != null) {
                asyncTask.onCancelled();
            }
        }

        @Override
        public void onPostExecute(Result result) {
            AutoReleaseAsyncTask<Params, Progress, Result> asyncTask = taskRef != null ? taskRef.get() : task;
            if (asyncTask != null) {
                asyncTask.onPostExecute(result);
            }
        }

        @Override
        public void onResult(Result result) {
            AutoReleaseAsyncTask<Params, Progress, Result> asyncTask = taskRef != null ? taskRef.get() : task;
            if (asyncTask != null) {
                asyncTask.onResult(result);
            }
        }

        @Override
        public void onProgress(Progress... values) {
            AutoReleaseAsyncTask<Params, Progress, Result> asyncTask = taskRef != null ? taskRef.get() : task;
            if (asyncTask != null) {
                asyncTask.onProgress(values);
            }
        }
    }
}
