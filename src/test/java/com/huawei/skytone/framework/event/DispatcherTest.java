/*
 * Registers recording handlers on the shared Dispatcher singleton, dispatches events, and checks
 * what was seen and in what order. The dispatch helper waits on the future that dispatchEvent
 * returns, so each event's handlers have finished before the next step. The dispatcher outlives
 * each test, so every handler built here is kept in registered. tearDown unregisters each one from
 * the four test event ids and then waits on an empty submitted task.
 */
package com.huawei.skytone.framework.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Event dispatch through the shared Dispatcher and a Flow attached to it.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {
    private final Dispatcher dispatcher = Dispatcher.getInstance();

    /**
     * Synchronized because handlers add entries while the test thread reads the list once a
     * dispatch future completes.
     */
    private final List<String> seen = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Holds every handler a test creates, including ones not made by recorder, so tearDown can
     * unregister all of them.
     */
    private final List<Dispatcher.Handler> registered = new ArrayList<>();

    /**
     * Each entry takes the form name:event:data, for example "first:9101:a".
     */
    private Dispatcher.Handler recorder(final String name) {
        Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int event, Object data) {
                seen.add(name + ":" + event + ":" + data);
            }
        };
        registered.add(handler);
        return handler;
    }

    private void dispatch(int event, Object data) throws Exception {
        // Waiting on the future makes dispatch blocking for the test and surfaces a handler's
        // exception as ExecutionException.
        dispatcher.dispatchEvent(event, data).get(5, TimeUnit.SECONDS);
    }

    @After
    public void tearDown() throws Exception {
        for (Dispatcher.Handler handler : registered) {
            dispatcher.unregisterHandler(handler, 9101, 9102, 9103, 9104);
        }
        // Waiting on a no-op task keeps the teardown from returning until the dispatcher has run
        // it, bounded at 5 seconds.
        dispatcher.submit(() -> null).get(5, TimeUnit.SECONDS);
    }

    @Test
    public void flowAttachesHandlersThatReceiveEventsInRegistrationOrder() throws Exception {
        final Dispatcher.Handler first = recorder("first");
        final Dispatcher.Handler second = recorder("second");
        Flow flow = new Flow() {
            @Override
            public void attach(Dispatcher target) {
                target.registerHandler(first, 9101, 9102);
                // second is registered for 9101 only and after first, so event 9101 reaches first,
                // then second.
                target.registerHandler(second, 9101);
            }
        };
        flow.attach(dispatcher);

        dispatch(9101, "a");
        dispatch(9102, "b");
        // No handler in this test listens on 9103, so this dispatch adds no entry.
        dispatch(9103, "c");

        assertEquals(List.of("first:9101:a", "second:9101:a", "first:9102:b"), seen);
    }

    @Test
    public void repeatedRegistrationDeliversOnceAndUnregisterStopsDelivery() throws Exception {
        Dispatcher.Handler handler = recorder("h");
        dispatcher.registerHandler(handler, 9103);
        // Registering the same handler twice is expected to still deliver once, giving a single
        // entry for data 1.
        dispatcher.registerHandler(handler, 9103);
        dispatch(9103, 1);

        dispatcher.unregisterHandler(handler, 9103);
        // After unregistering, data 2 is not recorded.
        dispatch(9103, 2);

        // Registering with no events is logged and ignored.
        dispatcher.registerHandler(handler);
        dispatch(9103, 3);

        assertEquals(List.of("h:9103:1"), seen);
    }

    @Test
    public void failingHandlerSkipsTheRestAndSurfacesThroughTheFuture() throws Exception {
        Dispatcher.Handler failing = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int event, Object data) {
                throw new IllegalStateException("boom");
            }
        };
        // Added by hand so tearDown removes it, since it was not built through recorder.
        registered.add(failing);
        dispatcher.registerHandler(failing, 9104);
        // This recorder comes after the failing handler for 9104, so the exception stops it from
        // being reached.
        dispatcher.registerHandler(recorder("after"), 9104);

        try {
            dispatch(9104, null);
            fail("the handler's exception should reach the future");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
        assertTrue(seen.isEmpty());
    }
}
