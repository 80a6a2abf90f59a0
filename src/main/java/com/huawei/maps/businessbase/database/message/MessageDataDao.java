/*
 * Marks a Room data-access interface; MessageDataDao_Impl implements it.
 */
package com.huawei.maps.businessbase.database.message;

import androidx.room.Dao;

@Dao
public interface MessageDataDao {
}
