/*
 * Room DAO type for the weather data that declares no methods of its own.
 */
package com.huawei.maps.businessbase.database.dayweatherinfo;

import androidx.room.Dao;

@Dao
public interface WeatherInfoDao {

}
