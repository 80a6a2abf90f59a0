/*
 * Stand-in for com.huawei.hag.abilitykit.rpc.IJsDataService of the HAG ability-kit SDK, which no registry serves:
 * the AIDL interface of the kit's data service in the FA manager app. Its Stub turns a
 * binder into the interface only when the service lives in this process; there is no remote
 * proxy here, so a binder from another app gives null.
 */
package com.huawei.hag.abilitykit.rpc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hag.abilitykit.proguard.ResultCallback2;

public interface IJsDataService extends IInterface {
    void dealJsData(int code, String data, ResultCallback2<String> callback);

    abstract class Stub extends Binder implements IJsDataService {
        private static final String DESCRIPTOR = "com.huawei.hag.abilitykit.rpc.IJsDataService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IJsDataService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IJsDataService ? (IJsDataService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
