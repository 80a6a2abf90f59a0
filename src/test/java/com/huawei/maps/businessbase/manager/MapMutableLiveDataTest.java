/*
 * Checks MapMutableLiveData with a lifecycle owner that is already resumed when observe is called.
 * The value set before observing must not reach the observer; the one set afterwards must.
 */
package com.huawei.maps.businessbase.manager;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A page that starts observing while it is already shown gets only the values set afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class MapMutableLiveDataTest {
    @Test
    public void observerOfAResumedPageGetsOnlyLaterValues() {
        // An owner whose registry is moved to RESUMED when it is built, so the observer is active
        // as soon as it is added.
        LifecycleOwner owner = new LifecycleOwner() {
            private final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        MapMutableLiveData<String> data = new MapMutableLiveData<>();
        data.setValue("before");
        List<String> received = new ArrayList<>();

        data.observe(owner, received::add);
        data.setValue("after");

        // Plain LiveData would hand an observer that has just become active the current value
        // "before"; here only "after" arrives.
        assertEquals(Collections.singletonList("after"), received);
    }
}
