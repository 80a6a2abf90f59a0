/*
 * Runs one SDK install on whatever thread calls run, passing the owner's HsfApi, the package name
 * and the URI to PackageManagerApi.
 */
package com.huawei.hvi.ability.component.hsf;

import android.net.Uri;

import com.huawei.hsf.common.api.ResultCallback;
import com.huawei.hsf.pm.api.InstallPackageResult;
import com.huawei.hsf.pm.api.PackageManagerApi;
import com.huawei.hvi.ability.component.log.Logger;

class InstallTask implements Runnable {
    /**
     * Every field must be set before run is called; none of them is checked for null.
     */
    public PackageManagerApi packageManagerApi;

    public String packageName;

    public Uri uri;

    public HsfInstallCallback callback;

    public HsfPackageInstallerBySdk owner;

    @Override
    public void run() {
        try {
            packageManagerApi.installPackage(HsfPackageInstallerBySdk.getApi(owner), packageName, uri, 2)
                    .setResultCallback(new ResultCallback<InstallPackageResult>() {});
        } catch (Exception e) {
            // A thrown exception is logged by class name only and reported to callback as a
            // failure through the owner's relay.
            Logger.logWarn("HsfPackageInstallerBySdk", "installPackage " + e.getClass().getSimpleName());
            HsfPackageInstallerBySdk.failInstall(owner, callback);
        }
    }

}
