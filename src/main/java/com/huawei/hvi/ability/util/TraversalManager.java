/*
 * Tracks activity lifecycle for the process by registering one ActivityLifecycleCallbacks with the
 * application when the singleton in TraversalManagerHolder is created. Each callback logs the
 * event, fans it out to weakly held OnTraversalListener objects through a snapshot of the set, and
 * maintains a static activity list whose last entry counts as the top activity. Two separate
 * foreground/background signals result. startedCount, moved by start and stop events, drives
 * OnTaskListener. The size of the activity list, moved by create and destroy events, drives
 * OnTaskLifeCycleListener.
 */
package com.huawei.hvi.ability.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.huawei.hvi.ability.component.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TraversalManager
 *
 */
public final class TraversalManager {
    /**
     * Listeners are held weakly, so a listener that has been collected is skipped during
     * notification.
     */
    public Set<WeakReference<OnTraversalListener>> traversalListeners = new HashSet<>();

    /**
     * Guards traversalListeners while copyListeners takes its snapshot; it is separate from the
     * instance monitor held around taskListeners.
     */
    public final Object lock = new Object();

    public CopyOnWriteArrayList<OnTaskListener> taskListeners;

    public CopyOnWriteArrayList<OnTaskLifeCycleListener> taskLifeCycleListeners;

    /**
     * Static and ordered from oldest to newest, so the last element is the top activity.
     */
    public static List<Activity> activityStack = new ArrayList<>();

    /**
     * Count of started but not yet stopped activities, as last stored by updateTaskState.
     */
    public int startedCount;

    /**
     * Activity count recorded by the task life cycle updates; 0 means no activity, and both
     * updates branch on it.
     */
    public int stackSize;

    /**
     * Starts at 0, so the first activity in a process only records the pid, and onForeground fires
     * only on later returns within the same process.
     */
    public int lastProcessId;

    public boolean inForeground;

    /**
     * Time from TimeSyncUtils at the last switch to background; it stays 0 until the first such
     * switch.
     */
    public long backgroundTime;

    private TraversalManager() {
        taskListeners = new CopyOnWriteArrayList<>();
        taskLifeCycleListeners = new CopyOnWriteArrayList<>();
        // Starting as foreground means the first start event does not fire onSwitchedToForeground;
        // only a return after a switch to background does.
        inForeground = true;
        backgroundTime = 0;

        Application.ActivityLifecycleCallbacks traversalLifecycleCallback = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                mergedLog("onActivityCreated",
                        activity, traversalListener -> traversalListener.onActivityCreated(activity));
                // Added before the update, so updateTaskLifeCycleWhenActivityIn sees the new size.
                traversalActivityStack().add(activity);
                updateTaskLifeCycleWhenActivityIn();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Logger.logDebug("TraversalManager", "onActivityStarted: " + activity);
                // Passes the count plus one, and updateTaskState stores it, so each start or stop
                // moves the count by one.
                updateTaskState(startedCount + 1, activity);
                notifyTraversalListeners(traversalListener -> traversalListener.onActivityStarted(activity));
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mergedLog("onActivityResumed",
                        activity, traversalListener -> traversalListener.onActivityResumed(activity));
                Activity topActivity = getTopActivity();
                // Moves a resumed activity to the end so it becomes the top, and appends it if it
                // was not listed. When the list is empty, nothing is added here.
                if (topActivity != null && topActivity != activity){
                    traversalActivityStack().remove(activity);
                    traversalActivityStack().add(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                mergedLog("onActivityPaused",
                        activity, traversalListener -> traversalListener.onActivityPaused(activity));
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Logger.logDebug("TraversalManager", "onActivityStopped: " + activity);
                updateTaskState(startedCount - 1, activity);
                notifyTraversalListeners(traversalListener -> traversalListener.onActivityStopped(activity));
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mergedLog("onActivityDestroyed",
                        activity, traversalListener -> traversalListener.onActivityDestroyed(activity));
                Logger.logDebug("TraversalManager","onActivityDestroyed, activities remove : " + activity);
                traversalActivityStack().remove(activity);
                updateTaskLifeCycleWhenActivityOut();
            }
        };
        // Without an app context there is no application to register with, and nothing is tracked.
        if (AppContext.getAppContext() != null) {
            ((Application) AppContext.getAppContext().getApplicationContext())
                .registerActivityLifecycleCallbacks(traversalLifecycleCallback);
        }
    }

    /**
     * Logs the lifecycle event and then passes it to the registered traversal listeners.
     */
    private void mergedLog(String event, Activity activity, TraversalAction action) {
        Logger.logDebug("TraversalManager", event + ": " + activity);
        notifyTraversalListeners(action);
    }

    private void notifyTraversalListeners(TraversalAction action) {
        // Iterates over a copy taken under lock, so changes to the set during a callback do not
        // disturb the running loop.
        if (ArrayUtils.isNotEmpty(traversalListeners)) {
            for (WeakReference<OnTraversalListener> reference : copyListeners()) {
                OnTraversalListener listener = reference.get();
                if (listener != null) {
                    action.apply(listener);
                }
            }
        }
    }

    private interface TraversalAction {
        void apply(OnTraversalListener listener);
    }

    /**
     * Returns a new HashSet on each call, empty when there are no listeners; the WeakReference
     * objects themselves are shared.
     */
    public final Set<WeakReference<OnTraversalListener>> copyListeners() {
        Set<WeakReference<OnTraversalListener>> copyListeners;
        synchronized (lock) {
            if (ArrayUtils.isNotEmpty(traversalListeners)) {
                copyListeners = new HashSet<>(traversalListeners);
            } else {
                copyListeners = new HashSet<>();
            }
        }
        return copyListeners;
    }

    private static List traversalActivityStack() {
        return activityStack;
    }

    /**
     * 获取栈顶的activity
     *
     * @return 栈顶的activity
     */
    public Activity getTopActivity() {
        // Returns null for an empty list; otherwise the last element, so [A, B] gives B.
        if (ArrayUtils.isCollectionEmpty(activityStack)) {
            return null;
        }

        int lastIndex = activityStack.size() - 1;
        return activityStack.get(lastIndex);
    }

    /**
     * Holder
     */
    public static class TraversalManagerHolder {
        /**
         * Created when the holder class is first used; class initialization runs once, giving one
         * instance and one callback registration.
         */
        public static final TraversalManager INSTANCE;

        static {
            INSTANCE = new TraversalManager();
        }
    }

    public final void updateTaskLifeCycleWhenActivityIn() {
        // Acts only when stackSize is 0. For example, creating A then B sets stackSize to 1, then
        // returns early and leaves it at 1.
        if (stackSize != 0) {
            return;
        }
        stackSize = ArrayUtils.sizeOf(activityStack);
        if (1 == stackSize) {
            int currentProcessId = android.os.Process.myPid();
            Logger.logDebug("TraversalManager","updateTaskLifeCycleStateWhenActivityIn,"
                + "lastProcessId:" + lastProcessId + ",Process-myPid:" + currentProcessId);

            // The same pid means a return to the foreground within this process, so listeners get
            // onForeground; a different pid is only recorded.
            if (lastProcessId == currentProcessId) {
                for (OnTaskLifeCycleListener listener : taskLifeCycleListeners) {
                    listener.onForeground();
                }
            } else {
                lastProcessId = currentProcessId;
            }
        }
    }

    public final void updateTaskLifeCycleWhenActivityOut() {
        // Skips when stackSize is already 0; otherwise it recounts. Destroying B from [A, B] gives
        // 1 and no call, and then destroying A gives 0 and onBackground.
        if (stackSize == 0) {
            return;
        }
        stackSize = ArrayUtils.sizeOf(activityStack);
        if (stackSize == 0) {
            for (OnTaskLifeCycleListener listener : taskLifeCycleListeners) {
                listener.onBackground();
            }
        }
    }

    public final void updateTaskState(int nowStarted, Activity activity) {
        Logger.logDebug("TraversalManager",
            "updateTaskState, Last: " + startedCount + "|"
                + inForeground + " ,N: " + nowStarted);
        // A switch needs startedCount to move from 0 to above 0 while inForeground is false; the
        // flag stops repeated switches.
        if (startedCount == 0 && nowStarted > 0 && !inForeground) {
            Logger.logDebug("TraversalManager","switch to foreground");
            inForeground = true;
            synchronized (this) {
                for (OnTaskListener listener : taskListeners) {
                    listener.onSwitchedToForeground(activity);
                }
            }
        } else if (startedCount > 0 && nowStarted == 0 && inForeground) {
            Logger.logDebug("TraversalManager","switch to background");
            inForeground = false;
            // Recorded before the listeners run, so they can read the new backgroundTime.
            backgroundTime = TimeSyncUtils.getInstance().getCurrentTime();
            Logger.logDebug("TraversalManager","switch to background, backgroundTime:" + backgroundTime);
            synchronized (this) {
                for (OnTaskListener listener : taskListeners) {
                    listener.onSwitchedToBackground(activity);
                }
            }
        }
        // Stored on every call, whether or not a switch fired.
        startedCount = nowStarted;
    }

    /**
     * Every method has an empty default, so implementers override only the events they need.
     */
    public interface OnTraversalListener {

        /**
         * onActivityCreated method in lifecycle.
         *
         * @param activity activity
         */
        default void onActivityCreated(Activity activity) {}

        /**
         * onActivityStarted method in lifecycle.
         *
         * @param activity activity
         */
        default void onActivityStarted(Activity activity) {}

        /**
         * onActivityStopped method in lifecycle.
         *
         * @param activity activity
         */
        default void onActivityStopped(Activity activity) {}

        /**
         * onActivityDestroyed method in lifecycle.
         *
         * @param activity activity
         */
        default void onActivityDestroyed(Activity activity) {}

        /**
         * onActivityResumed method in lifecycle.
         *
         * @param activity activity
         */
        default void onActivityResumed(Activity activity) {}

        /**
         * onActivityPaused method in lifecycle.
         *
         * @param activity activity
         */
        default void onActivityPaused(Activity activity) {}
    }

    public interface OnTaskListener {
        /**
         * Switch to foreground.
         *
         * @param activity activity
         */
        void onSwitchedToForeground(Activity activity);

        /**
         * Switch to background.
         *
         * @param activity activity
         */
        void onSwitchedToBackground(Activity activity);
    }

    /**
     * onForeground is not called for the first activity of a process, only for later returns when
     * the list grows from 0 to 1.
     */
    public interface OnTaskLifeCycleListener {
        /**
         * Switch to foreground
         *
         */
        void onForeground();

        /**
         * Switch to background
         *
         */
        void onBackground();
    }

}
