/*
 * Marks a Room data-access interface; NaviLogoDao_Impl implements it.
 */
package com.huawei.maps.businessbase.database.navlogo;

import androidx.room.Dao;

@Dao
public interface NaviLogoDao {
}
