/*
 * Drives the ISyncService and ISyncServiceCallback proxies against a FakeHiCloud binder, so every
 * call is marshalled into a Parcel and unmarshalled by the stub before the assertions see it. The
 * test reads back the arguments the fake received for a method through last(name). Methods that
 * return a value are answered from the fake's replies map, so a reply has to be registered before
 * the proxy call that needs it. The callback half runs the other way: a proxy wrapping a local
 * stub delivers events into a list, and a null Bundle has to arrive as null.
 */
package com.huawei.android.hicloud.sync.service.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Calls between the SDK and HiCloud cross processes: through the proxies every argument is
 * written to a Parcel and read back on the other side.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncBinderTest {
    @Test
    public void callsCrossAsParcels() throws Exception {
        FakeHiCloud hiCloud = new FakeHiCloud();
        // Only getHisyncVersionCode returns a value in this test; 104 is what the later assertion
        // expects to come back across the parcel.
        hiCloud.replies.put("getHisyncVersionCode", args -> 104);
        ISyncService proxy = new ISyncService.Stub.Proxy(hiCloud);

        List<String> ctags = new ArrayList<>(Arrays.asList("c1", "c2"));
        proxy.startSyncV101("huaweimap", "searchrecord", ctags, 2);
        // This holds even though the stub side reads a fresh list out of the Parcel, because lists
        // compare by content, not identity.
        assertEquals(Arrays.asList("huaweimap", "searchrecord", ctags, 2),
            Arrays.asList(hiCloud.last("startSyncV101")));
        proxy.saveSyncResultForTransTooLarge("huaweimap", "searchrecord", new byte[] {1, 2}, true, false);
        Object[] saved = hiCloud.last("saveSyncResultForTransTooLarge");
        // Only the length is compared because the array read back is a new array object, and
        // arrays compare by identity.
        assertEquals(2, ((byte[]) saved[2]).length);
        assertEquals(Arrays.asList(true, false), Arrays.asList(saved[3], saved[4]));
        assertEquals(104, proxy.getHisyncVersionCode());

        List<Object> events = new ArrayList<>();
        ISyncServiceCallback.Stub callback = new ISyncServiceCallback.Stub() {
            @Override
            public void handlerEventMsg(int what, int arg1, int arg2, Bundle bundle) {
                events.add(what);
                events.add(arg1);
                events.add(arg2);
                events.add(bundle == null ? null : bundle.getString("dataType"));
            }
        };
        proxy.registerCallback("huaweimap", callback);
        // assertSame shows the callback crossed as a reference to the same binder object, not as a
        // copy.
        assertSame(callback, hiCloud.callback.asBinder());

        Bundle bundle = new Bundle();
        bundle.putString("dataType", "navirecord");
        // Wrapping the local stub in its proxy sends the event through transact and onTransact
        // instead of a direct call, so the Bundle is marshalled too.
        new ISyncServiceCallback.Stub.Proxy(callback).handlerEventMsg(10001, 1, 2, bundle);
        // The handler records a null entry for a null Bundle, so the null has to survive the trip.
        new ISyncServiceCallback.Stub.Proxy(callback).handlerEventMsg(10003, 0, 0, null);
        assertEquals(Arrays.asList(10001, 1, 2, "navirecord", 10003, 0, 0, null), events);
    }
}
