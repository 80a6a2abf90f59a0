package com.huawei.appmarket.service.externalservice.distribution.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Download progress callback the app hands to AppGallery with a register request.
 */
public interface IDownloadCallback extends IInterface {

    /**
     * The {@link Binder} class the app extends to receive download progress.
     */
    abstract class Stub extends Binder implements IDownloadCallback {
        public static final String DESCRIPTOR =
            "com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Convert local or remote object into an IInterface
         *
         * @param obj binder
         * @return callback, or null for a null binder
         */
        public static IDownloadCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDownloadCallback) {
                return (IDownloadCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IDownloadCallback {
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
