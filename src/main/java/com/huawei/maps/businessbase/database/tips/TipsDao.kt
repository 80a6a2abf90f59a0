/*
 * Room DAO interface, marked with @Dao, that declares no query methods.
 */
package com.huawei.maps.businessbase.database.tips

import androidx.room.Dao

@Dao
interface TipsDao
