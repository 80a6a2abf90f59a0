/*
 * Holds the SDK HsfApi that InstallTask passes to PackageManagerApi, and reports install failures
 * to an HsfInstallCallback.
 */
package com.huawei.hvi.ability.component.hsf;

import com.huawei.hvi.ability.component.log.Logger;

public final class HsfPackageInstallerBySdk implements com.huawei.hsf.common.api.HsfApi.OnConnectionListener {

    private static final String TAG = "HsfPackageInstallerBySdk";

    public com.huawei.hsf.common.api.HsfApi api;

    /**
     * Static relay that lets InstallTask report a failure; a null callback is ignored and nothing
     * is logged.
     */
    public static void failInstall(HsfPackageInstallerBySdk installer, HsfInstallCallback callback) {
        installer.notifyInstallFailed(callback);
    }

    public static com.huawei.hsf.common.api.HsfApi getApi(HsfPackageInstallerBySdk installer) {
        return installer.api;
    }

    public final void notifyInstallFailed(HsfInstallCallback callback) {
        if (callback != null) {
            Logger.logDebug(TAG, "notifyInstallFailed");
            callback.onFailed();
        }
    }

    public static class Holder {
    }

}
