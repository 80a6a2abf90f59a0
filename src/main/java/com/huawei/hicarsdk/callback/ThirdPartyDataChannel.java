package com.huawei.hicarsdk.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Reply channel HiCar hands over with a third-party data request.
 */
public interface ThirdPartyDataChannel extends IInterface {

    /**
     * The {@link Binder} class that is used to implement IThirdPartyDataChannel
     */
    abstract class Stub extends Binder implements ThirdPartyDataChannel {
        public static final String DESCRIPTOR = "com.huawei.hicarsdk.IThirdPartyDataChannel";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Convert local or remote object into an IInterface
         *
         * @param obj binder, may be null
         * @return the channel, or null for a null binder
         */
        public static ThirdPartyDataChannel asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ThirdPartyDataChannel) {
                return (ThirdPartyDataChannel) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ThirdPartyDataChannel {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
