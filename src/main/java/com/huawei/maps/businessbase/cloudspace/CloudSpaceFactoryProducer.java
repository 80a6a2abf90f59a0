/*
 * Maps a stored cloud type string to a singleton sync factory, and falls back to the HiCloud
 * backend when the type is unknown but the system HiCloud sync switch for this app is on.
 */
package com.huawei.maps.businessbase.cloudspace;

import com.huawei.android.hicloud.sync.logic.CloudSync;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.cloudspace.appcloud.AppCloudFactory;
import com.huawei.maps.businessbase.cloudspace.dropbox.DropboxFactory;
import com.huawei.maps.businessbase.cloudspace.hwcloud.HwHiCloudFactory;

public class CloudSpaceFactoryProducer {
    /**
     * Codes "1", "2" and "4" select the HwHiCloud, Dropbox and AppCloud factories. Any other
     * value, including null or "0", falls through to the switch check, which also stores "1" so
     * later calls take the first branch. Returns null when nothing matches, so callers must check.
     */
    public static AbstractCloudSpaceFactory createFactory(String hiCloudType) {
        if ("1".equals(hiCloudType)) {
            return HwHiCloudFactory.getInstance();
        }
        if ("2".equals(hiCloudType)) {
            return DropboxFactory.getInstance();
        }
        if ("4".equals(hiCloudType)) {
            return AppCloudFactory.getInstance();
        }
        LogM.logError("CloudSpaceFactoryProducer", "invalid hiCloudType : " + hiCloudType);
        if (isHiCloudSwitchOn()) {
            LogM.logDebug("CloudSpaceFactoryProducer", "hicloud switch on");
            CloudSpaceManager.getInstance().setHiCloudType("1");
            return HwHiCloudFactory.getInstance();
        }
        return null;
    }

    /**
     * Only a reported state of 1 counts as on; a SecurityException from the query is logged and
     * treated as off.
     */
    public static boolean isHiCloudSwitchOn() {
        int switchState = 0;
        boolean isSwitchOn = false;

        try {
            // get hiCloud switch state
            switchState = CloudSync.getSyncSwitchState(CommonUtil.getContext(), "huaweimap");
            isSwitchOn = (switchState == 1);
        } catch (SecurityException e) {
            LogM.logError("CloudSpaceFactoryProducer", "checkSyncState SecurityException");
            isSwitchOn = false;
        }

        LogM.logWarningFlagged("CloudSpaceFactoryProducer", "[hicloud]checkSyncState switchState = " + isSwitchOn,
            false);
        return isSwitchOn;
    }
}
