/*
 * Allows offline mode only when the device has no network connection and the offline setting is
 * on; a connection always disallows it.
 */
package com.huawei.maps.businessbase.offline

import com.huawei.maps.app.common.utils.SystemUtil
import com.huawei.maps.businessbase.siteservice.util.OfflineStatusUtil

class OfflineSwitchHelper {
    companion object {
        fun isOfflineAllowed() = if (SystemUtil.isNetworkConnected()) {
            false
        } else {
            OfflineStatusUtil.isOfflineSetting()
        }
    }
}
