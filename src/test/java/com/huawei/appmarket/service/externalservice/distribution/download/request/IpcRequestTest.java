/*
 * Round-trips the AppMarket IPC request types through a Parcel and inspects the rebuilt copies,
 * reading private fields by reflection. parcel() writes a request and rewinds, so that each
 * CREATOR reads from the start. The copies are checked for their method name, their package name
 * (null when it was never set), and a callback binder that keeps its identity. The last test
 * checks that CommonParams refuses a value JSON cannot represent and leaves it out of toJson.
 */
package com.huawei.appmarket.service.externalservice.distribution.download.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.huawei.appmarket.service.externalservice.distribution.common.request.CommonParams;
import com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * AppMarket IPC requests cross the process boundary as parcels and are rebuilt by their CREATOR.
 */
@RunWith(RobolectricTestRunner.class)
public class IpcRequestTest {
    private static Parcel parcel(android.os.Parcelable request) {
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        // Rewinding puts the read position back at the first byte written.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void registerRequestCarriesPackageAndCallback() throws Exception {
        // An empty anonymous stub is enough, because the test only checks that the same binder
        // object comes back.
        IDownloadCallback callback = new IDownloadCallback.Stub() { };
        RegisterDownloadCallbackIPCRequest request = new RegisterDownloadCallbackIPCRequest();
        request.setPackageName("com.example.game");
        request.setCallback(callback);

        Parcel parcel = parcel(request);
        // The callback crosses as a binder; read back in the same process it resolves to the
        // original stub, which assertSame below depends on.
        RegisterDownloadCallbackIPCRequest copy = RegisterDownloadCallbackIPCRequest.CREATOR.createFromParcel(parcel);
        // Everything has already been read into the copy, so the parcel can be recycled before the
        // assertions.
        parcel.recycle();

        assertEquals("method.registerDownloadCallback", copy.getMethod());
        // Both fields are private and are read by reflection.
        java.lang.reflect.Field name = RegisterDownloadCallbackIPCRequest.class.getDeclaredField("mPackageName");
        java.lang.reflect.Field cb = RegisterDownloadCallbackIPCRequest.class.getDeclaredField("mCallback");
        name.setAccessible(true);
        cb.setAccessible(true);
        assertEquals("com.example.game", name.get(copy));
        assertSame(callback, cb.get(copy));
    }

    @Test
    public void taskRequestsKeepTheirPackageAndMethod() throws Exception {
        PauseTaskIPCRequest pause = new PauseTaskIPCRequest();
        pause.setPackageName("a.b");
        CancelTaskIPCRequest cancel = new CancelTaskIPCRequest();
        // Cancel and unregister are sent without a package name.
        UnregisterDownloadCallbackIPCRequest unregister = new UnregisterDownloadCallbackIPCRequest();

        PauseTaskIPCRequest pauseCopy = PauseTaskIPCRequest.CREATOR.createFromParcel(parcel(pause));
        CancelTaskIPCRequest cancelCopy = CancelTaskIPCRequest.CREATOR.createFromParcel(parcel(cancel));
        UnregisterDownloadCallbackIPCRequest unregisterCopy =
            UnregisterDownloadCallbackIPCRequest.CREATOR.createFromParcel(parcel(unregister));

        java.lang.reflect.Field name = PauseTaskIPCRequest.class.getDeclaredField("mPackageName");
        name.setAccessible(true);
        assertEquals("a.b", name.get(pauseCopy));
        assertEquals("method.pauseTask", pauseCopy.getMethod());
        assertEquals("method.cancelTask", cancelCopy.getMethod());
        java.lang.reflect.Field cancelName = CancelTaskIPCRequest.class.getDeclaredField("mPackageName");
        cancelName.setAccessible(true);
        // A package name that was never set comes back as null.
        assertNull(cancelName.get(cancelCopy));
        assertEquals("method.unregisterDownloadCallback", unregisterCopy.getMethod());
        // newArray only has to return an array of the requested length for Parcel's array reads.
        assertEquals(2, PauseTaskIPCRequest.CREATOR.newArray(2).length);
    }

    @Test
    public void commonParamsRefuseWhatJsonCannotHold() throws Exception {
        CommonParams params = new CommonParams();
        // addParams reports whether the value was stored.
        assertTrue(params.addParams("count", 3));
        // JSON has no number for NaN, and org.json rejects non-finite doubles, so the value is
        // refused.
        assertFalse(params.addParams("ratio", Double.NaN));
        JSONObject json = new JSONObject(params.toJson());
        assertEquals(3, json.getInt("count"));
        // The refused key is absent from the JSON, not stored as null.
        assertFalse(json.has("ratio"));
    }
}
