/*
 * Pins down how HWLiveEvent delivers values. When two observers share one owner, only the first
 * registered receives values. Each value arrives once, and call() delivers null. A value set
 * before observing reaches the observer once it becomes active and does not arrive again on later
 * reactivation. Owner is a bare LifecycleOwner whose registry the tests move between states by
 * hand.
 */
package com.huawei.petal.ride.travel.carmodel;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HWLiveEventTest {
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void each_value_reaches_one_observer_once_and_call_sends_null() {
        Owner owner = new Owner();
        // The owner is resumed before observing, so both observers are active and setValue
        // delivers at once.
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        HWLiveEvent<String> event = new HWLiveEvent<>();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        event.observe(owner, first::add);
        event.observe(owner, second::add);

        event.setValue("order");
        event.call();

        assertEquals(Arrays.asList("order", null), first);
        // The second observer registered on the same owner receives neither the value nor the
        // null.
        assertEquals(0, second.size());
    }

    @Test
    public void value_set_before_observing_is_delivered_once_not_replayed() {
        Owner owner = new Owner();
        // A fresh LifecycleRegistry starts in INITIALIZED, so the observer added below is inactive
        // and 7 waits until the owner resumes.
        HWLiveEvent<Integer> event = new HWLiveEvent<>();
        event.setValue(7);
        List<Integer> seen = new ArrayList<>();
        event.observe(owner, seen::add);

        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        // Dropping to CREATED and resuming again checks that reactivation does not deliver 7 a
        // second time.
        owner.registry.setCurrentState(Lifecycle.State.CREATED);
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);

        assertEquals(Arrays.asList(7), seen);
    }
}
