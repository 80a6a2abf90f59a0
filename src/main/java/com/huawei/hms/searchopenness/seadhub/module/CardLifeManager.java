/*
 * Maps each activity to the card callbacks registered for it. One activity-lifecycle listener,
 * added to the application on the first registration, runs and then drops those callbacks when the
 * activity is destroyed. The map and the registered flag are guarded by locking on the map.
 */
package com.huawei.hms.searchopenness.seadhub.module;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches the activities cards live in and tells a card's callback when its activity is destroyed
 * (the callbacks of that activity are then dropped).
 */
public class CardLifeManager {
    private final Map<Activity, List<CardLifeCallback>> callbacks = new HashMap<>();

    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        // Only onActivityDestroyed acts; the other lifecycle events are ignored.
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            List<CardLifeCallback> list;
            synchronized (callbacks) {
                // The list is taken out under the lock, and the callbacks run after the lock is
                // released. A callback that unregisters itself then finds no list and returns, and
                // no callback runs while the lock is held.
                list = callbacks.remove(activity);
            }
            if (list != null) {
                for (CardLifeCallback callback : list) {
                    callback.onDestroy();
                }
            }
        }
    };

    private boolean registered;

    public void registerCallback(Activity activity, CardLifeCallback callback) {
        synchronized (callbacks) {
            // The listener goes on the application of the first activity passed in, and it is
            // added only once.
            if (!registered) {
                activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
                registered = true;
            }
            List<CardLifeCallback> list = callbacks.get(activity);
            if (list == null) {
                list = new ArrayList<>();
                callbacks.put(activity, list);
            }
            // A callback already listed for this activity is not added twice, so it runs once per
            // destruction.
            if (!list.contains(callback)) {
                list.add(callback);
            }
        }
    }

    public void unregisterCallback(Activity activity, CardLifeCallback callback) {
        synchronized (callbacks) {
            List<CardLifeCallback> list = callbacks.get(activity);
            if (list == null) {
                return;
            }
            list.remove(callback);
            // An activity with no callbacks left is removed as a key, so the map keeps no empty
            // lists.
            if (list.isEmpty()) {
                callbacks.remove(activity);
            }
        }
    }
}
