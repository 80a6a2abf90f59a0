/*
 * Holds the location-awakening notification DAO, which each new helper fetches from MapDatabase
 * using the app context.
 */
package com.huawei.maps.businessbase.database.locationawakening

import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.businessbase.database.MapDatabase

/**
 * 定位唤醒通知信息帮助类, 持有通知信息Dao
 */
class NotificationMessageDataHelper {
    val dataDao: NotificationMessageDataDao? = MapDatabase.getDatabase(CommonUtil.getContext())
        .getNotificationMessageDataDao()
}
