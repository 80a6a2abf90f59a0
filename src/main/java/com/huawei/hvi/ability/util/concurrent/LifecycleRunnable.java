/*
 * Decouples queued work from a LifecycleRunnable. When tracked is set, wrap replaces the runnable
 * with a RunnableProxy that holds only its id and looks it up in the static runnablesById map on
 * every call. InnerLifecycleObserver removes that id on ON_DESTROY. After that, the proxy's run
 * logs and skips, and its priority and cancel calls do nothing.
 */
package com.huawei.hvi.ability.util.concurrent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 通过生命周期自动释放Runnable的选项
 *
 * @see RunnableWrapper
 */
public abstract class LifecycleRunnable extends RunnableWrapper {
    private static final String TAG = "LifecycleRunnable";

    // 记录ID，根据ID自动释放任务
    public static final ConcurrentHashMap<Long, LifecycleRunnable> runnablesById = new ConcurrentHashMap<>();

    /**
     * Only when this is true does wrap substitute a proxy; the runnable must also be stored in
     * runnablesById under getId(), or the proxy finds nothing and never runs it.
     */
    public boolean tracked;

    /**
     * The type Runnable proxy.
     *
     */
    public static class RunnableProxy implements TrackableTask {
        public final long runnableId;

        public RunnableProxy(long id) {
            this.runnableId = id;
        }

        @Override
        public void run() {
            LifecycleRunnable runnable = getRunnables().get(this.runnableId);
            if (runnable != null) {
                runnable.runTask();
            } else {
                Logger.logDebug(TAG, "runnable is released");
            }
        }

        @Override
        public void setPriority(int priority) {
            LifecycleRunnable runnable = getRunnables().get(this.runnableId);
            if (runnable != null) {
                runnable.setPriority(priority);
            }
        }

        @Override
        public void cancelTask() {
            LifecycleRunnable runnable = getRunnables().get(this.runnableId);
            if (runnable != null) {
                runnable.cancelTask();
            }
        }

        @Override
        public long getId() {
            return runnableId;
        }
    }

    public static ConcurrentHashMap<Long, LifecycleRunnable> getRunnables() {
        return runnablesById;
    }

    /**
     * Wrap runnable.
     *
     * @param runnable the runnable
     * @return the runnable
     */
    public static Runnable wrap(Runnable runnable) {
        if (runnable instanceof LifecycleRunnable) {
            LifecycleRunnable thiz = (LifecycleRunnable) runnable;
            if (thiz.tracked) {
                // The proxy keeps no reference to thiz, so the map entry alone keeps the task
                // alive.
                runnable = new RunnableProxy(thiz.getId());
            }
        }

        return runnable;
    }

    public static class InnerLifecycleObserver implements LifecycleObserver {

        /**
         * Must equal the id the runnable was stored under, or the removal releases nothing.
         */
        public long runnableId;

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            Logger.logDebug(TAG, "remove runnable id:" + runnableId);
            getRunnables().remove(runnableId);
        }
    }
}
