/*
 * Forwards Activity lifecycle callbacks to ActivityMonitor. Create, start, resume, pause and stop
 * each add a named record to its bounded event queue. Save-instance-state records nothing, and
 * destroy puts the activity into the weak tag map instead of the queue.
 */
package com.huawei.hvi.ability.component.log.exception;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Activity的生命周期监听
 *
 */
final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public ActivityLifecycleListener() {

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        ActivityMonitor.recordEvent(activity, "Create");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        ActivityMonitor.recordEvent(activity, "Start");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        ActivityMonitor.recordEvent(activity, "Resume");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        ActivityMonitor.recordEvent(activity, "Pause");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        ActivityMonitor.recordEvent(activity, "Stop");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Locks ActivityMonitor.class, the same monitor its static synchronized methods take, so
        // this put cannot overlap dumpActivities reading the map. The activity becomes a weak key
        // and stays listed until it is garbage-collected.
        synchronized (ActivityMonitor.class) {
            ActivityMonitor.getActivityTags().put(activity, null);
        }
    }
}
