/*
 * Tests the connection layer. ConnectionMonitor turns life-cycle intents and service callbacks
 * into connected or disconnected states, and ConnectionReceiver ignores a broadcast from a package
 * without the expected certificate. HiCarConnector either runs or fails its queued PendingRequests
 * depending on the host's status when a binder arrives. Card and value requests go through the
 * connected service, and RpcCapabilityMgr binds a separate RPC service. Shared SDK state is reset
 * after each test, and log records each request's outcome in call order.
 */
package com.huawei.hicarsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hicarsdk.builder.CardMgr;
import com.huawei.hicarsdk.callback.RpcCallback;
import com.huawei.hicarsdk.capability.rpcservice.RpcCapabilityMgr;
import com.huawei.hicarsdk.connect.ConnectionMonitor;
import com.huawei.hicarsdk.connect.ConnectionReceiver;
import com.huawei.hicarsdk.connect.HiCarConnector;
import com.huawei.hicarsdk.event.EventMgr;
import com.huawei.hicarsdk.exception.RemoteServiceNotRunning;
import com.huawei.hicarsdk.job.PendingRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Connection to HiCar: life cycle broadcasts, the card service connector and HiCar's RPC service.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    private final Application context = ApplicationProvider.getApplicationContext();

    private final List<String> log = new ArrayList<>();

    @After
    public void tearDown() {
        FakeHiCar.resetSdk();
    }

    /**
     * Each request writes "<name> run" or "<name> failed" to log, so the entries show which
     * requests ran or failed and in what order.
     */
    private PendingRequest request(String name) {
        return new PendingRequest() {
            @Override
            public void execute() {
                log.add(name + " run");
            }

            @Override
            public void onFailed() {
                log.add(name + " failed");
            }
        };
    }

    @Test
    public void monitorFollowsHiCarLifeCycle() {
        ConnectionMonitor monitor = new ConnectionMonitor();
        monitor.context = context;
        List<Boolean> states = new ArrayList<>();
        monitor.listener = states::add;

        // STARTED reports true, STOPPED reports false, and losing the service reports false again.
        // ACTION_CONNECT adds no state, since four events leave only three entries.
        monitor.handleLifecycleIntent(new Intent("com.huawei.hicar.ACTION_HICAR_STARTED"));
        monitor.handleLifecycleIntent(new Intent("com.huawei.hicar.ACTION_CONNECT"));
        monitor.handleLifecycleIntent(new Intent("com.huawei.hicar.ACTION_HICAR_STOPPED"));
        monitor.onServiceDisconnected(new ComponentName("com.huawei.hicar", "CardService"));
        assertEquals(List.of(true, false, false), states);

        // A binder handed over while HiCar reports no running status is dropped again.
        FakeHiCar.install(context, true, -1);
        // With status -1 the monitor does not keep the binder; with status 1 it keeps exactly the
        // binder it was given.
        monitor.onServiceConnected(new ComponentName("com.huawei.hicar", "CardService"), new FakeHiCar());
        assertNull(monitor.service);
        FakeHiCar.install(context, true, 1);
        FakeHiCar hiCar = new FakeHiCar();
        monitor.onServiceConnected(new ComponentName("com.huawei.hicar", "CardService"), hiCar);
        assertSame(hiCar, monitor.service);
    }

    @Test
    public void broadcastFromUntrustedHiCarIsIgnored() {
        FakeHiCar.install(context, true, 1);
        ConnectionReceiver receiver = new ConnectionReceiver();
        receiver.monitor = new ConnectionMonitor();
        List<Boolean> states = new ArrayList<>();
        receiver.monitor.listener = states::add;
        // Registered as exported so the broadcast sent below is delivered to it.
        context.registerReceiver(receiver, new IntentFilter("com.huawei.hicar.ACTION_HICAR_STARTED"),
            android.content.Context.RECEIVER_EXPORTED);

        // The installed com.huawei.hicar is not signed with HiCar's certificate.
        context.sendBroadcast(new Intent("com.huawei.hicar.ACTION_HICAR_STARTED"));
        shadowOf(Looper.getMainLooper()).idle();
        // The ignored broadcast leads to neither a state change nor a service binding.
        assertTrue(states.isEmpty());
        assertTrue(shadowOf(context).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void queuedRequestsRunOnConnectAndFailWithoutBinder() {
        FakeHiCar.install(context, true, 0);
        HiCarConnector connector = HiCarConnector.getInstance(context);
        // Both requests are queued before any binder arrives.
        connector.pendingRequests.add(request("a"));
        connector.pendingRequests.add(request("b"));

        // HiCar not running when the binder arrives: everything queued fails, nothing connects.
        connector.onServiceConnected(new ComponentName("com.huawei.hicar", "CardService"), new FakeHiCar());
        // Both queued requests fail in order and the queue is emptied, so neither is tried again
        // later.
        assertEquals(List.of("a failed", "b failed"), log);
        assertFalse(connector.isConnected());
        assertTrue(connector.pendingRequests.isEmpty());

        connector.pendingRequests.add(request("c"));
        // A null binding also fails whatever is queued at that moment.
        connector.onNullBinding(new ComponentName("com.huawei.hicar", "CardService"));
        assertEquals("c failed", log.get(2));

        connector.pendingRequests.add(request("d"));
        // With status 3, the next connect runs the queued request d and leaves the shared
        // connector connected.
        FakeHiCar.running(context, 3);
        new FakeHiCar().connect(context);
        assertEquals("d run", log.get(3));
        assertTrue(HiCarConnector.getInstance(context).isConnected());

        // Connected: a request runs at once, on the caller's thread.
        EventMgr.dispatch(context, request("e"));
        // e runs with no looper idle before the check, so it ran synchronously.
        assertEquals("e run", log.get(4));
    }

    @Test
    public void cardsAndValuesGoThroughTheConnectedService() throws Exception {
        FakeHiCar hiCar = FakeHiCar.install(context, true, 1);
        hiCar.connect(context);
        List<Integer> created = new ArrayList<>();
        com.huawei.hicarsdk.builder.impl.AbstractCardBuilder card =
            new com.huawei.hicarsdk.builder.impl.AbstractCardBuilder() { };
        card.priority = 3;

        CardMgr.createCard(context, card, new com.huawei.hicarsdk.job.CreateCardBack() {
            @Override
            public void onSuccess(int cardId) {
                created.add(cardId);
            }

            @Override
            public void onFailure() {
                created.add(-1);
            }
        });
        // The installed com.huawei.hicar is not signed with HiCar's certificate: no card is made.
        assertTrue(created.isEmpty());
        // Neither createCard callback fires and nothing is sent to the fake.
        assertTrue(hiCar.sent.isEmpty());

        List<Bundle> values = new ArrayList<>();
        EventMgr.get(context, 12, values::add);
        // The value for id 12 comes back with des set to 12.
        assertEquals(12, values.get(0).getInt("des"));

        // Disconnected: a removal waits for the next connection.
        CardMgr.disconnect();
        assertFalse(HiCarConnector.getInstance(context).isConnected());
        HiCarConnector.getInstance(context).removeCard(8);
        // While disconnected, removeCard queues exactly one PendingRequest instead of sending it.
        assertEquals(1, HiCarConnector.getInstance(context).pendingRequests.size());

        FakeHiCar.running(context, 0);
        try {
            EventMgr.get(context, 12, values::add);
            throw new AssertionError("expected RemoteServiceNotRunning");
        } catch (RemoteServiceNotRunning expected) {
            // With status 0, get throws RemoteServiceNotRunning and values still holds only the
            // earlier answer.
            assertEquals(1, values.size());
        }
    }

    /** HiCar's RPC service: reads a request and answers through the callback binder. */
    private static final class FakeRpcService extends Binder {
        String method;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Reads must follow the order the proxy wrote in: interface token, method name, a
            // presence flag followed by the Bundle when it is non-zero, then the callback binder.
            data.enforceInterface("com.huawei.hicar.IRemoteRpcService");
            method = data.readString();
            Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            RpcCallback callback = RpcCallback.Stub.asInterface(data.readStrongBinder());
            Bundle result = new Bundle();
            result.putString("echo", extras == null ? null : extras.getString("q"));
            try {
                // The answer, with extras' q echoed under echo, is sent through the callback
                // before the transaction returns, so the caller sees it synchronously.
                callback.onResult(0, result);
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
            // writeNoException lets the proxy read this reply as a normal return.
            reply.writeNoException();
            return true;
        }
    }

    @Test
    public void rpcServiceIsBoundAndAnswers() {
        FakeRpcService rpc = new FakeRpcService();
        // A bind to this action and package connects to rpc under the RpcService component name.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            new Intent("com.huawei.hicar.ACTION_RPC_SERVICE").setPackage("com.huawei.hicar"),
            new ComponentName("com.huawei.hicar", "RpcService"), rpc);
        RpcCapabilityMgr mgr = new RpcCapabilityMgr();
        List<Integer> init = new ArrayList<>();
        RpcCapabilityMgr.IInitListener listener = new RpcCapabilityMgr.IInitListener() {
            @Override
            public void onInitFailed(int errCode) {
                init.add(errCode);
            }

            @Override
            public void onInitSucceeded(int rpcServiceVersion) {
                init.add(rpcServiceVersion);
            }
        };

        List<Bundle> answers = new ArrayList<>();
        mgr.requestToHiCar("query", new Bundle(), answers::add);
        // Before init, the request is not sent and responseMessage says why.
        assertEquals("service not connected", mgr.responseMessage);

        mgr.init(context, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs the bind, the listener hears 0. Both callbacks add to the same
        // list, so this shows only that 0 was delivered, not which callback delivered it.
        assertEquals(List.of(0), init);

        Bundle extras = new Bundle();
        extras.putString("q", "ping");
        mgr.requestToHiCar("query", extras, answers::add);
        assertEquals("query", rpc.method);
        assertEquals("ping", answers.get(0).getString("echo"));

        // release marks the connector disconnected and drops its service reference.
        mgr.release();
        assertFalse(mgr.connector.connected.get());
        assertNull(mgr.connector.rpcService);
    }
}
