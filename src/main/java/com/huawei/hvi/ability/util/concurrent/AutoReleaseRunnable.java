/*
 * Lets a RunnableWrapper be queued by weak reference. wrapIfReleasable replaces an
 * AutoReleaseRunnable that has a selfRef with a WeakRunnable, so the queued item does not keep the
 * task alive. WeakRunnable forwards run, priority and cancel calls to the referent while it
 * exists. Once the referent is collected it does nothing, and only run logs.
 */
package com.huawei.hvi.ability.util.concurrent;

import com.huawei.hvi.ability.component.log.Logger;

import java.lang.ref.WeakReference;

/**
 * 通过弱引用持有的可执行任务
 *
 */
public abstract class AutoReleaseRunnable extends RunnableWrapper {
    private static final String TAG = "AutoReleaseRunnable";

    /**
     * Null unless set elsewhere; while it is null, wrapIfReleasable returns the runnable itself
     * and the runnable is held strongly.
     */
    public WeakReference<AutoReleaseRunnable> selfRef;

    public static final class WeakRunnable implements TrackableTask {
        public final WeakReference<AutoReleaseRunnable> ref;
        /**
         * Captured at construction so getId still answers after the referent is gone; it is -1
         * when there was no referent at that moment.
         */
        public final long runnableId;

        private WeakRunnable(WeakReference<AutoReleaseRunnable> ref) {
            this.ref = ref;
            if (ref == null) {
                this.runnableId = -1L;
                return;
            }

            AutoReleaseRunnable runnable = ref.get();
            if (runnable == null) {
                this.runnableId = -1L;
                return;
            }

            this.runnableId = runnable.getId();
            return;
        }

        @Override
        public void run() {
            if (ref == null) {
                return;
            }

            AutoReleaseRunnable runnable = ref.get();
            if (runnable != null) {
                runnable.runTask();
            } else {
                Logger.logDebug(TAG, "runnable is released");
            }
        }

        @Override
        public void setPriority(int priority) {
            if (ref == null) {
                return;
            }

            AutoReleaseRunnable runnable = ref.get();
            if (runnable != null) {
                runnable.setPriority(priority);
            }
        }

        @Override
        public void cancelTask() {
            if (ref == null) {
                return;
            }

            AutoReleaseRunnable runnable = ref.get();
            if (runnable != null) {
                runnable.cancelTask();
            }
        }

        @Override
        public long getId() {
            return runnableId;
        }
    }

    public final WeakReference<AutoReleaseRunnable> getSelfRef() {
        return selfRef;
    }

    /**
     * Wrap runnable if releasable runnable.
     *
     * @param runnable the runnable
     * @return the runnable
     */
    public static Runnable wrapIfReleasable(Runnable runnable) {
        WeakReference<AutoReleaseRunnable> selfRef = runnable instanceof AutoReleaseRunnable
                ? ((AutoReleaseRunnable) runnable).getSelfRef() : null;
        // Any other Runnable, including null, passes through unchanged.
        return selfRef != null ? new WeakRunnable(selfRef) : runnable;
    }
}
