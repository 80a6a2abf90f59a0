/*
 * Decides whether site features should treat the device as offline, using the basic-data download
 * status, the offline switch and the network type reported by the offline data manager.
 */
package com.huawei.maps.businessbase.siteservice.util;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.offline.OfflineDataManager;

/**
 * 离线状态判断
 */
public class OfflineStatusUtil {
    /**
     * 是否处于离线设置
     * @return true 已设置且当前处于离线状态
     */
    public static boolean isOfflineSetting() {
        // Only a basic download status of "2" lets isOffline decide; any other status, null
        // included, gives false.
        if ("2".equals(OfflineDataManager.getInstance().getDownloadBasicStatus())) {
            return isOffline();
        }
        return false;
    }

    public static boolean isOffline() {
        if (OfflineDataManager.getInstance().isOfflineEnabled()) {
            LogM.logWarning("OfflineStatusUtil", "isOffline isOffLineSwitchOn true");
            // With the offline switch on, every network type except 1 counts as offline; with it
            // off, only -1 does.
            return OfflineDataManager.getInstance().createModelInfo().getNetworkType() != 1;
        }
        return OfflineDataManager.getInstance().createModelInfo().getNetworkType() == -1;
    }
}
