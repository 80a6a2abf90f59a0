/*
 * Drives the network manager by calling its registered connectivity callbacks directly and checks
 * the true/false values its action receives once the debounce settles. setConnected rewrites the
 * shadow connectivity state so that, when a callback fires, the manager sees the matching active
 * network. settle advances the main looper past the debounce and then waits briefly in real time,
 * since the action may arrive off the main thread. For the same reason results go into a
 * thread-safe list.
 */
package com.huawei.live.core.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Network changes: after a burst of network callbacks settles (2 s), the registered action learns
 * whether the device went from no network to connected (true) or lost its connection (false).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkConnectManagerTest {
    private ConnectivityManager connectivity;

    private final List<Boolean> calls = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        connectivity = context.getSystemService(ConnectivityManager.class);
    }

    private void setConnected(boolean connected) {
        // Every network is removed first, so each call sets the whole state instead of adding to
        // the previous one.
        shadowOf(connectivity).clearAllNetworks();
        if (connected) {
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(1), wifi);
            // Both the network list and the active network info are set, so a check through either
            // one sees a connected Wi-Fi network.
            shadowOf(connectivity).setActiveNetworkInfo(wifi);
        } else {
            shadowOf(connectivity).setActiveNetworkInfo(null);
        }
    }

    private void settle(int expectedCalls) throws InterruptedException {
        // 2100 ms moves the looper clock just past the 2 s debounce, so the delayed check falls
        // due and runs.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        // Then polls up to 100 times at 20 ms, about 2 s of real time, stopping early once the
        // expected number of calls has arrived; if they never come, the assertion below shows the
        // shortfall.
        for (int i = 0; i < 100 && calls.size() < expectedCalls; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void reportsConnectAfterNoNetworkAndThenTheLoss() throws Exception {
        // The manager is registered while offline, because the first report expected is the move
        // from no network to connected.
        setConnected(false);
        NetworkConnectManager manager = new NetworkConnectManager();
        manager.register(ApplicationProvider.getApplicationContext(), calls::add);
        Network network = ShadowNetwork.newInstance(1);

        setConnected(true);
        // Each callback the manager registered with the connectivity service is invoked directly.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
            // A second event inside the debounce window is merged into the first.
            callback.onAvailable(network);
        }
        settle(1);
        assertEquals(List.of(Boolean.TRUE), calls);

        setConnected(false);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        settle(2);
        assertEquals(List.of(Boolean.TRUE, Boolean.FALSE), calls);
        manager.unregister();
    }
}
