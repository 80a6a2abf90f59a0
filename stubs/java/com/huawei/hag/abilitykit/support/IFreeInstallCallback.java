/*
 * Stand-in for com.huawei.hag.abilitykit.support.IFreeInstallCallback of the HAG ability-kit SDK, which no registry serves:
 * the AIDL callback of a free install: its result and download progress.
 */
package com.huawei.hag.abilitykit.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IFreeInstallCallback extends IInterface {
    void onResult(int resultCode);

    void onDownloadProgress(int progress, int total);

    abstract class Stub extends Binder implements IFreeInstallCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
