/*
 * Room DAO interface, marked with @Dao, that declares no query methods.
 */
package com.huawei.maps.businessbase.database.ugcrecommendation

import androidx.room.Dao

@Dao
interface PoolQuestionDao
