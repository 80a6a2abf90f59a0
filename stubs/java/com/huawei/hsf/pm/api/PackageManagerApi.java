// Stand-in for the HSF SDK's package manager (com.huawei.hsf.pm.api.PackageManagerApi), which
// installs packages through the device's HSF service. No such service is on this host: every
// install request fails with IllegalStateException, which the caller reports as a failed install.
package com.huawei.hsf.pm.api;

import android.net.Uri;

import com.huawei.hsf.common.api.HsfApi;
import com.huawei.hsf.common.api.PendingResult;

public class PackageManagerApi {
    public PendingResult<InstallPackageResult> installPackage(HsfApi api, String packageName, Uri uri, int flags) {
        throw new IllegalStateException("HSF package service not available");
    }
}
