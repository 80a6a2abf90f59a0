/*
 * Exercises two singleton broadcast managers by sending real system broadcasts through the
 * application context and draining the main looper, then counting how often the registered action
 * ran. Both managers are process-wide singletons, so tearDown unregisters both after every test;
 * otherwise a receiver left by one test would count broadcasts in the next. The tests pin down
 * three rules: a second register while one is active is dropped, a null context or action
 * registers nothing, and unregister may be called when nothing is registered.
 */
package com.huawei.live.core.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The language and location-switch change managers: a registered action runs on its system
 * broadcast, once per registration, and not after unregister.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeManagersTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        LanguageChangeManager.getInstance().unregister(context);
        LocationSwitchChangeManager.getInstance().unregister(context);
    }

    private void send(String action) {
        context.sendBroadcast(new Intent(action));
        // Receivers are dispatched on the main looper, so it must be idled before a counter is
        // read; without this the counts would still be zero.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void languageChangeRunsActionOnLocaleBroadcast() {
        AtomicInteger calls = new AtomicInteger();
        LanguageChangeManager.getInstance().register(context, calls::incrementAndGet);

        send(Intent.ACTION_LOCALE_CHANGED);
        send(Intent.ACTION_LOCALE_CHANGED);
        // A time-change broadcast serves as a control: it must not reach the locale receiver, so
        // the count stays at two.
        send(Intent.ACTION_TIME_CHANGED);

        // Every locale broadcast runs the action; other broadcasts do not.
        assertEquals(2, calls.get());
    }

    @Test
    public void secondRegisterIsIgnoredUntilUnregister() {
        AtomicInteger first = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();
        LanguageChangeManager manager = LanguageChangeManager.getInstance();
        manager.register(context, first::incrementAndGet);
        // Dropped because the first registration is still active, so only the first counter moves
        // on the next broadcast.
        manager.register(context, second::incrementAndGet);
        send(Intent.ACTION_LOCALE_CHANGED);
        assertEquals(1, first.get());
        assertEquals(0, second.get());

        manager.unregister(context);
        send(Intent.ACTION_LOCALE_CHANGED);
        assertEquals(1, first.get());

        // After unregister a new action can be registered and only it runs: second goes from 0 to
        // 1 while first stays at 1.
        manager.register(context, second::incrementAndGet);
        send(Intent.ACTION_LOCALE_CHANGED);
        assertEquals(1, second.get());
    }

    @Test
    public void nullContextOrActionRegistersNothing() {
        AtomicInteger calls = new AtomicInteger();
        LocationSwitchChangeManager manager = LocationSwitchChangeManager.getInstance();
        manager.register(null, calls::incrementAndGet);
        manager.register(context, null);
        send(LocationManager.PROVIDERS_CHANGED_ACTION);
        assertEquals(0, calls.get());

        // Nothing was registered, so a real registration still goes through.
        manager.register(context, calls::incrementAndGet);
        send(LocationManager.PROVIDERS_CHANGED_ACTION);
        assertEquals(1, calls.get());
    }

    @Test
    public void locationSwitchStopsAfterUnregister() {
        AtomicInteger calls = new AtomicInteger();
        LocationSwitchChangeManager manager = LocationSwitchChangeManager.getInstance();
        manager.register(context, calls::incrementAndGet);
        send(LocationManager.PROVIDERS_CHANGED_ACTION);
        manager.unregister(context);
        send(LocationManager.PROVIDERS_CHANGED_ACTION);
        // A second unregister has nothing to remove and must not throw.
        manager.unregister(context);
        assertEquals(1, calls.get());
    }
}
