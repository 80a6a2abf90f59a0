package com.huawei.hicarsdk.rpc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hicarsdk.callback.RpcCallback;

/**
 * To define an interface
 */
public interface RemoteRpcService extends IInterface {
    /**
     * Request hicar
     *
     * @param methodName method name
     * @param extras invoke args
     * @param callback callback
     * @throws RemoteException exception
     */
    void requestToHiCar(String methodName, Bundle extras, RpcCallback callback) throws RemoteException;

    /**
     * Stub
     */
    abstract class Stub extends Binder implements RemoteRpcService {
        /**
         * Convert local or remote object into an IInterface
         *
         * @param obj message obj
         * @return remote interface
         */
        public static RemoteRpcService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns the stub itself when the binder lives in this process,
            // so calls skip parceling.
            IInterface iin = obj.queryLocalInterface("com.huawei.hicar.IRemoteRpcService");
            if (iin != null && iin instanceof RemoteRpcService) {
                return (RemoteRpcService) iin;
            }
            // Any other binder is wrapped in a proxy that marshals each call through transact.
            return new RemoteRpcService.Stub.Proxy2(obj);
        }

        /**
         * remote Proxy
         */
        public static class Proxy2 implements RemoteRpcService {
            public IBinder remote;

            /**
             * Proxy2
             *
             * @param remote remote object
             */
            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Request hicar
             *
             * @param methodName method name
             * @param extras invoke args
             * @param callback callback
             * @throws RemoteException exception
             */
            @Override
            public void requestToHiCar(String methodName, Bundle extras, RpcCallback callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel msg = Parcel.obtain();
                try {
                    // The receiving side checks this token before reading arguments, so it must
                    // equal that side's descriptor.
                    data.writeInterfaceToken("com.huawei.hicar.IRemoteRpcService");
                    data.writeString(methodName);
                    // A 1/0 presence flag comes before the bundle so the reader knows whether one
                    // follows; null is sent as 0.
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    // Code 1 equals FIRST_CALL_TRANSACTION; flag 0 makes the call block until the
                    // reply arrives.
                    this.remote.transact(1, data, msg, 0);
                    // Rethrows an exception the remote side wrote into the reply.
                    msg.readException();
                } finally {
                    // Both pooled parcels are recycled even when transact or readException throws.
                    msg.recycle();
                    data.recycle();
                }
            }
        }
    }
}
