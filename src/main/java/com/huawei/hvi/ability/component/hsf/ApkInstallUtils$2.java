package com.huawei.hvi.ability.component.hsf;

import com.huawei.hvi.ability.component.install.InstallListener;
import com.huawei.hvi.ability.component.log.Logger;

final class ApkInstallUtils$2 implements HsfInstallCallback {
    public InstallListener listener;

    /**
     * Success only logs and leaves the receiver registered; both failure paths unregister first
     * and then report their code.
     */
    @Override
    public void onSucceeded() {
        Logger.logDebug("APLG_ApkInstallUtils", "installApkViaHsf onInstallSuccess!");
    }

    @Override
    public void onUnavailable() {
        Logger.logInfo("APLG_ApkInstallUtils", "installApkViaHsf onServiceBindFail!");
        ApkInstallUtils.unregisterReceiver();
        ApkInstallUtils.notifyInstallResult(listener, 20000011);
    }

    @Override
    public void onFailed() {
        Logger.logInfo("APLG_ApkInstallUtils", "installApkViaHsf onInstallFailed!");
        ApkInstallUtils.unregisterReceiver();
        ApkInstallUtils.notifyInstallResult(listener, 20000002);
    }
}
