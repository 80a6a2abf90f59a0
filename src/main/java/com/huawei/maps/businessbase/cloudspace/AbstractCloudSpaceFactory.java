/*
 * Base for cloud sync backends: subclasses supply the remote switch, the pre-sync check, the sync
 * itself and the end-of-sync report, while canSync joins the remote switch, account login and
 * privacy-read checks into one gate.
 */
package com.huawei.maps.businessbase.cloudspace;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.cloudspace.bean.EndSyncInfo;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

public abstract class AbstractCloudSpaceFactory {
    public abstract boolean isRemoteSwitchOn();

    public abstract boolean checkBeforeSync(CloudSpaceDataType cloudSpaceDataType);

    public abstract boolean doSync(CloudSpaceDataType cloudSpaceDataType, CloudSpaceSyncCallBack cloudSpaceSyncCallBack);

    public abstract void reportSyncEnd(EndSyncInfo endSyncInfo);

    /**
     * Checks run in order and stop at the first failure, logging which one failed; privacy counts
     * as read if either the live flag or the stored preference says so.
     */
    public boolean canSync() {
        if (!isRemoteSwitchOn()) {
            LogM.logWarningFlagged("AbstractCloudSpaceFactory", "[cloudspace]sync get remote config switch is close, return",
                false);
            return false;
        }
        if (!AccountFactory.getAccountApi().isLoggedIn()) {
            LogM.logWarningFlagged("AbstractCloudSpaceFactory", "[cloudspace]has not Login, stop sync",
                false);
            return false;
        }
        if (!ServicePermission.isPrivacyRead() && !ServicePermission.isPrivacyReadFromSP()) {
            LogM.logWarning("AbstractCloudSpaceFactory", "Privacy page is not read. Stop sync.");
            return false;
        }
        return true;
    }
}
