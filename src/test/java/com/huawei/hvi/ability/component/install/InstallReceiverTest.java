/*
 * Checks the InstallReceiver instance's one-shot watch for a package install. register stores a
 * package name and listener; a real ACTION_PACKAGE_ADDED broadcast for that package calls
 * onInstallSuccess and unregisters the receiver, while other packages, other actions and null
 * intents do nothing. Because the instance comes from getInstance, tearDown unregisters it and
 * clears AppContext.appContext so no registration carries into the next test.
 */
package com.huawei.hvi.ability.component.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.huawei.hvi.ability.util.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {
    private Application app;

    /**
     * Obtained from getInstance rather than constructed, which is why tearDown must unregister it
     * after every test.
     */
    private final InstallReceiver receiver = InstallReceiver.getInstance();

    /**
     * JUnit builds a new test instance per test method, so this count starts at 0 in each test.
     */
    private int successes;

    private final InstallListener listener = new InstallListener() {
        @Override
        public void onInstallSuccess() {
            successes++;
        }

        @Override
        public void onProgress(int progress) {
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.appContext = app;
    }

    @After
    public void tearDown() {
        receiver.unregister();
        AppContext.appContext = null;
    }

    private void packageAdded(String packageName) {
        // The receiver learns the added package from the "package:<name>" data uri; idling the
        // main looper delivers the broadcast before the caller asserts.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedWatchedPackageReportsSuccessOnceAndUnregisters() {
        receiver.register("com.example.plugin", listener);
        assertTrue(receiver.isRegistered());

        packageAdded("com.example.plugin");
        assertEquals(1, successes);
        assertFalse(receiver.isRegistered());

        // The receiver has unregistered itself after the first match, so the same broadcast again
        // leaves the count at 1.
        packageAdded("com.example.plugin");
        assertEquals(1, successes);
    }

    @Test
    public void otherPackagesAndActionsAreIgnored() {
        receiver.register("com.example.plugin", listener);

        packageAdded("com.example.other");
        // onReceive is called directly, bypassing the registered filter, to show that
        // ACTION_PACKAGE_REMOVED for the watched package and a null intent are both ignored.
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.plugin")));
        receiver.onReceive(app, null);

        assertEquals(0, successes);
        assertTrue(receiver.isRegistered());
    }

    @Test
    public void secondRegisterKeepsTheFirstPackage() {
        receiver.register("com.example.plugin", listener);
        // A register call while already registered does not replace the watched package: only
        // "com.example.plugin" counts afterwards.
        receiver.register("com.example.other", listener);

        packageAdded("com.example.other");
        assertEquals(0, successes);
        packageAdded("com.example.plugin");
        assertEquals(1, successes);
    }

    @Test
    public void withoutAppContextNothingIsRegistered() {
        // With no app context the register call returns without registering anything.
        AppContext.appContext = null;
        receiver.register("com.example.plugin", listener);
        assertFalse(receiver.isRegistered());
    }
}
