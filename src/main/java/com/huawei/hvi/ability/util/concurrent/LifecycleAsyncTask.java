/*
 * Keeps async tasks in a static id-keyed map so they can be released when a lifecycle owner is
 * destroyed. On ON_DESTROY, InnerLifecycleObserver removes its taskId from that map. TaskProxy
 * forwards each callback either to a directly held task or, when none is held, to whatever the map
 * currently holds under its taskId. Once that entry is removed and no direct task is set, the
 * proxy's callbacks do nothing and runInBackground returns null.
 */
package com.huawei.hvi.ability.util.concurrent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 具备可以自己设定生命周期的异步任务
 *
 * @param <Params>   the type parameter
 * @param <Progress> the type parameter
 * @param <Result>   the type parameter
 * @see BaseAsyncTask
 */
public abstract class LifecycleAsyncTask<Params, Progress, Result>
        extends BaseAsyncTask<Params, Progress, Result> {
    private static final String TAG = "LifecycleAsyncTask";

    // 记录ID，根据ID自动释放任务
    public static final ConcurrentHashMap<Long, Object> tasksById;

    static {
        new AtomicLong(0L);
        // A concurrent map, because removal on ON_DESTROY and lookups from proxy callbacks may run
        // on different threads; it also rejects null keys and values.
        tasksById = new ConcurrentHashMap<>();
    }

    /**
     * The type Inner lifecycle observer.
     *
     */
    @SuppressWarnings("unused")
    public static class InnerLifecycleObserver implements LifecycleObserver {
        /**
         * Must match the key used in tasksById; removing an id that is absent changes nothing.
         */
        public long taskId;

        /**
         * On destroy.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            Logger.logDebug(TAG, "remove async task id:" + taskId);
            // After this the task is reachable only through some other reference, such as a
            // proxy's task field.
            getTasks().remove(taskId);
        }
    }

    /**
     * The type Task proxy.
     *
     * @param <Params>   the type parameter
     * @param <Progress> the type parameter
     * @param <Result>   the type parameter
     */
    @SuppressWarnings("unused")
    public class TaskProxy<Params, Progress, Result> implements
            Callbacks.Listener<Params, Progress, Result> {
        /**
         * Checked first: when task is non-null it is used directly and the map is never consulted,
         * so lifecycle removal has no effect on that proxy.
         */
        public LifecycleAsyncTask<Params, Progress, Result> task;
        public long taskId;

        @Override
        public Result runInBackground(Params... params) {
            // The map stores Object, so this cast is unchecked; an entry of another type under
            // this id would throw ClassCastException here.
            LifecycleAsyncTask<Params, Progress, Result> asyncTask = task != null
                    ? task : (LifecycleAsyncTask<Params, Progress, Result>) LifecycleAsyncTask.getTasks().get(taskId);
            return asyncTask != null ? asyncTask.runInBackground(params) : null;
        }

        @Override
        public void onCancelled() {
            LifecycleAsyncTask<Params, Progress, Result> asyncTask = task != null
                    ? task : (LifecycleAsyncTask<Params, Progress, Result>) LifecycleAsyncTask.getTasks().get(taskId);
            if (asyncTask != null) {
                asyncTask.onCancelled();
            }
        }

        @Override
        public void onPostExecute(Result result) {
            LifecycleAsyncTask<Params, Progress, Result> asyncTask = task != null
                    ? task : (LifecycleAsyncTask<Params, Progress, Result>) LifecycleAsyncTask.getTasks().get(taskId);
            if (asyncTask != null) {
                asyncTask.onPostExecute(result);
            }
        }

        @Override
        public void onResult(Result result) {
            LifecycleAsyncTask<Params, Progress, Result> asyncTask = task != null
                    ? task : (LifecycleAsyncTask<Params, Progress, Result>) LifecycleAsyncTask.getTasks().get(taskId);
            if (asyncTask != null) {
                asyncTask.onResult(result);
            }
        }

        @Override
        public void onProgress(Progress... values) {
            LifecycleAsyncTask<Params, Progress, Result> asyncTask = task != null
                    ? task : (LifecycleAsyncTask<Params, Progress, Result>) LifecycleAsyncTask.getTasks().get(taskId);
            if (asyncTask != null) {
                asyncTask.onProgress(values);
            }
        }
    }

    /**
     * Instantiates a new Lifecycle async task.
     */
    public LifecycleAsyncTask() {
    }

    /**
     * Gets tasks.
     *
     * @return the tasks
     */
    public static ConcurrentHashMap<Long, Object> getTasks() {
        return tasksById;
    }
}
