/*
 * Tracks which activity is in the foreground, using the Application's lifecycle callbacks, and
 * hands it out through getCurrentActivity. Only the resume and pause callbacks do work, and
 * nothing is tracked until registerActivityCallBack has succeeded once.
 */
package com.huawei.hms.hbm.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps track of the host's resumed activity, so HBM pages can be opened from it. It registers
 * with the Application once, however often init runs.
 */
public class ClientActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final ClientActivityManager INSTANCE = new ClientActivityManager();

    /**
     * Set only after a successful registration, so a context that yields no Application leaves it
     * false and a later call can try again.
     */
    private boolean registered;

    /**
     * Held weakly so this singleton never keeps a finished activity alive; get returns null once
     * it is collected or after its pause.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ClientActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerActivityCallBack(Context context) {
        if (registered || context == null) {
            return;
        }
        // The SDK's default context may be a wrapper with no base, which has no application.
        Context app = context;
        // Any other wrapper with a base is swapped for its application context.
        if (!(context instanceof Application) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != null) {
            app = context.getApplicationContext();
        }
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only for the tracked activity, so a late pause of an older activity keeps a
        // newer resumed one.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
