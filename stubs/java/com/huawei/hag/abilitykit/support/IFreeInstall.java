/*
 * Stand-in for com.huawei.hag.abilitykit.support.IFreeInstall of the HAG ability-kit SDK, which no registry serves:
 * the AIDL interface of the FA free-install service. Its Stub gives the interface only
 * for a service in this process; a binder from another app gives null.
 */
package com.huawei.hag.abilitykit.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IFreeInstall extends IInterface {
    void silentInstallSafely(int type, String callerInfo, IFreeInstallCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IFreeInstall {
        private static final String DESCRIPTOR = "com.huawei.hag.abilitykit.support.IFreeInstall";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFreeInstall asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IFreeInstall ? (IFreeInstall) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
