package com.huawei.lives.databindings.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


/**
 * View models fire their events from worker threads (request callbacks). A SingleLiveEvent is a
 * SafeMutableLiveData, so such an event is posted to the main thread and still reaches the observer
 * once.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleLiveEventThreadTest {

    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void eventFiredOnWorkerThreadArrivesOnMainThreadOnce() throws InterruptedException {
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        SafeMutableLiveData<String> declared = event;
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        List<String> seen = new ArrayList<>();
        List<Boolean> onMain = new ArrayList<>();
        declared.observe(owner, value -> {
            seen.add(value);
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
        });

        Thread worker = new Thread(() -> declared.setValue("refreshed"));
        worker.start();
        worker.join(5000L);
        assertTrue(seen.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
        assertEquals("refreshed", seen.get(0));
        assertTrue(onMain.get(0));

        // Nothing is delivered again when the main thread runs once more.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
    }
}
