/*
 * Checks that RemoteService returns a binder from onBind only when the app's package info lists
 * the core split module, and that onUnbind is passed on to IServiceBinderImp, whose static
 * unbindCount counts the calls. installModule runs first in each test so the module list is in
 * place before onBind. The first test routes the returned binder through bindService and sends one
 * transaction; the second expects a null binder and an unchanged count.
 */
package com.huawei.remoteplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.wisevideo.IServiceBinderImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {
    private static void installModule(String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Replaces the whole split name array, so only the given module is listed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).splitNames =
            new String[] {name};
    }

    private static String call(IBinder binder, String text) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(text);
            // Sends the text under transaction code 1 and requires the binder to report the call
            // as handled.
            assertTrue(binder.transact(1, data, reply, 0));
            // Rewinds the reply before reading, since writing left its position at the end.
            reply.setDataPosition(0);
            return reply.readString();
        } finally {
            // Recycled in finally so the parcels go back to the pool even when the assert fails.
            reply.recycle();
            data.recycle();
        }
    }

    @Test
    public void bindAnswersThroughTheCoreModuleBinder() throws RemoteException {
        installModule("wiseplayercore");
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<RemoteService> controller = Robolectric.buildService(RemoteService.class).create();
        Intent intent = new Intent(app, RemoteService.class);
        IBinder binder = controller.get().onBind(intent);
        // Tells the shadow application which binder to deliver when this component is bound.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteService.class), binder);

        final IBinder[] received = new IBinder[1];
        boolean bound = app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                received[0] = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // The connection callback is posted to the main looper, so the looper must run before
        // received[0] is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(bound);
        assertEquals("PLAY", call(received[0], "play"));

        // unbindCount is static and shared between tests, so the check is against the value read
        // just before.
        int before = IServiceBinderImp.unbindCount;
        // A true result from onUnbind asks the system to call onRebind on the next bind.
        assertTrue("rebind requested", controller.get().onUnbind(intent));
        assertEquals(before + 1, IServiceBinderImp.unbindCount);
    }

    @Test
    public void noBinderWithoutTheCoreModule() {
        installModule("otherfeature");
        RemoteService service = Robolectric.buildService(RemoteService.class).create().get();
        assertNull(service.onBind(new Intent()));
        // nothing was bound, so nothing is told of the unbind
        int before = IServiceBinderImp.unbindCount;
        service.onUnbind(new Intent());
        assertEquals(before, IServiceBinderImp.unbindCount);
    }
}
