/*
 * Checks that a SingleLiveEvent hands each value once to the observer active when it fires, and
 * replays nothing to an observer that subscribes later. Owners are driven by hand so the test
 * decides when each becomes active.
 */
package com.huawei.lives.databindings.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SingleLiveEventTest {

    /**
     * A LifecycleOwner backed by a LifecycleRegistry lets the test set lifecycle states without an
     * activity.
     */
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void eachEventReachesOneObserverOnceAndNotAfterResubscribing() {
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        Owner owner = new Owner();
        // The owner is resumed before observing, so values set afterwards reach the observer
        // straight away.
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        List<String> first = new ArrayList<>();
        event.observe(owner, first::add);

        event.setValue("login");
        // call() fires with no value, so the observer's second entry is null.
        event.call();
        assertEquals(2, first.size());
        assertEquals("login", first.get(0));
        assertEquals(null, first.get(1));

        // A screen that comes back (new observer, e.g. after rotation) does not see the old event again.
        Owner recreated = new Owner();
        List<String> second = new ArrayList<>();
        event.observe(recreated, second::add);
        // A plain LiveData would hand its latest value to an observer when its owner becomes
        // active. The empty list shows that none arrives here.
        recreated.registry.setCurrentState(Lifecycle.State.RESUMED);
        assertTrue(second.isEmpty());
    }
}
