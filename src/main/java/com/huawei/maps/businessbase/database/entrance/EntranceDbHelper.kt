/*
 * Exposes one shared helper that holds the entrance DAO.
 */
package com.huawei.maps.businessbase.database.entrance

import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.businessbase.database.MapDatabase

class EntranceDbHelper {

    companion object {
        val instance: EntranceDbHelper = EntranceDbHelper()
    }

    /**
     * This is fetched once, when the companion object first builds the instance.
     */
    val entranceDataDao: EntranceDataDao = MapDatabase.getDatabase(CommonUtil.getContext()).entranceDataDao
}
