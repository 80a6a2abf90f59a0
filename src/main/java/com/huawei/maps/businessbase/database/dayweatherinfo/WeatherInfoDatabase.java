/*
 * Marker interface for the weather database that declares no members.
 */
package com.huawei.maps.businessbase.database.dayweatherinfo;

public interface WeatherInfoDatabase {
}
