/*
 * Holds the trust-list route DAO taken from the shared MapDatabase.
 */
package com.huawei.maps.businessbase.database.trustlistrouteinchina

import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.businessbase.database.MapDatabase

class TrustlistRouteInChinaDataHelper {
    /**
     * Resolved when each helper is constructed, so CommonUtil must already supply a context.
     */
    val dataDao: TrustlistRouteInChinaDataDao? =
        MapDatabase.getDatabase(CommonUtil.getContext()).trustlistRouteInChinaDataDao
}
