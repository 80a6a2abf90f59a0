/*
 * Room DAO that EntranceDbHelper gets from MapDatabase; it declares no queries.
 */
package com.huawei.maps.businessbase.database.entrance

import androidx.room.Dao

@Dao
interface EntranceDataDao {

}
