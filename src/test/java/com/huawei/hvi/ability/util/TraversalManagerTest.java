/*
 * Verifies that TraversalManager, once its holder instance exists with an app context set, follows
 * Robolectric-driven activity lifecycles. The resumed activity becomes the top activity,
 * startedCount rises on start and falls on stop, and listeners held through weak references
 * receive create and destroy events in order. tearDown clears the static activityStack and the app
 * context because both outlive a single test.
 */
package com.huawei.hvi.ability.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The manager follows the app's activities once it exists: stack, started count and listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class TraversalManagerTest {
    @After
    public void tearDown() {
        AppContext.appContext = null;
        TraversalManager.activityStack.clear();
    }

    @Test
    public void activityLifecycleUpdatesTheStackAndReachesListeners() {
        AppContext.appContext = RuntimeEnvironment.getApplication();
        // The holder instance is read only after the app context is set, so the manager is present
        // before the activity is built.
        TraversalManager manager = TraversalManager.TraversalManagerHolder.INSTANCE;
        final List<String> events = new ArrayList<>();
        // The local variable keeps a strong reference to the listener for the whole test, so the
        // WeakReference added below is not cleared mid-test.
        TraversalManager.OnTraversalListener listener = new TraversalManager.OnTraversalListener() {
            @Override
            public void onActivityCreated(Activity activity) {
                events.add("created");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                events.add("destroyed");
            }
        };
        manager.traversalListeners.add(new WeakReference<>(listener));

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start().resume();
        assertSame(controller.get(), manager.getTopActivity());
        // One activity started and not yet stopped gives a count of 1; stop brings it back to 0.
        assertEquals(1, manager.startedCount);

        controller.pause().stop().destroy();
        assertEquals(null, manager.getTopActivity());
        assertEquals(0, manager.startedCount);
        // Only the create and destroy callbacks are overridden, so exactly these two events are
        // recorded, in lifecycle order.
        assertEquals("[created, destroyed]", events.toString());
    }
}
