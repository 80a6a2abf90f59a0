/*
 * Checks how SuperSafeBroadcastReceiver.onReceiveMsg routes an intent through its hooks.
 * receiver() builds an instance whose preCheck gives a fixed answer and whose shouldRunAsync picks
 * one action for background dispatch. That instance records each invalid-intent call and each
 * dispatch, as action, thread name and extra, in a list shared with the test.
 */
package com.huawei.skytone.framework.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * SuperSafeBroadcastReceiver: invalid intents, the pre-check and async dispatch.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperSafeBroadcastReceiverTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Synchronized because a dispatch may add to it from the executor thread while the test thread
     * reads it.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private SuperSafeBroadcastReceiver receiver(final boolean pass, final String asyncAction) {
        return new SuperSafeBroadcastReceiver() {
            @Override
            public boolean shouldRunAsync(String action) {
                return action.equals(asyncAction);
            }

            @Override
            public boolean preCheck(Context ctx, Intent intent) {
                return pass;
            }

            @Override
            public void onInvalidIntent() {
                events.add("invalid");
            }

            @Override
            public void dispatchIntent(Context ctx, Intent intent, String action) {
                events.add(action + "@" + Thread.currentThread().getName() + ":" + intent.getStringExtra("k"));
            }
        };
    }

    @Test
    public void dispatchesInlineOrOnTheBroadcastExecutor() throws Exception {
        SuperSafeBroadcastReceiver receiver = receiver(true, "slow");
        receiver.onReceiveMsg(context, new Intent("fast").putExtra("k", "v"));
        receiver.onReceiveMsg(context, new Intent("slow").putExtra("k", "w"));
        // Waits up to five seconds on an empty task submitted after the slow dispatch; the test
        // relies on that task finishing after the dispatch.
        SuperSafeBroadcastReceiver.executor.submit(() -> null).get(5, TimeUnit.SECONDS);

        // The fast action ran inline, on the test's own thread.
        assertEquals("fast@" + Thread.currentThread().getName() + ":v", events.get(0));
        assertTrue(events.get(1), events.get(1).startsWith("slow@broadcast_executor"));
        assertTrue(events.get(1).endsWith(":w"));
    }

    @Test
    public void invalidIntentsAndFailedPreChecksAreNotDispatched() {
        // A null intent and an intent without an action are both reported as invalid.
        receiver(true, "").onReceiveMsg(context, null);
        receiver(true, "").onReceiveMsg(context, new Intent());
        // A failed pre-check drops the intent without reporting it as invalid.
        receiver(false, "").onReceiveMsg(context, new Intent("checked"));

        assertEquals(List.of("invalid", "invalid"), events);
    }
}
