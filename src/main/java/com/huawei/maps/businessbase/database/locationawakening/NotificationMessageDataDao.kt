package com.huawei.maps.businessbase.database.locationawakening

import androidx.room.Dao

/**
 * 定位唤醒通知信息Dao, 用于访问数据库信息
 */
@Dao
interface NotificationMessageDataDao {
}
