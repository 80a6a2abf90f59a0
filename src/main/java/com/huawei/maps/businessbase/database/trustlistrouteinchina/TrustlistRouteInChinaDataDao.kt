/*
 * Room DAO interface with no queries, reached through MapDatabase's trustlistRouteInChinaDataDao.
 */
package com.huawei.maps.businessbase.database.trustlistrouteinchina

import androidx.room.Dao

@Dao
interface TrustlistRouteInChinaDataDao
