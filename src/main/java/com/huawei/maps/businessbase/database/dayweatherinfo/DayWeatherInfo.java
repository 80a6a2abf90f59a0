/*
 * Room entity for the weather_info table, holding one day's weather for a city together with read
 * and deleted flags.
 */
package com.huawei.maps.businessbase.database.dayweatherinfo;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "weather_info")
public class DayWeatherInfo {
    /**
     * Generated key: an id of 0 is sent as NULL on insert, so the table assigns a new id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String cityName;
    public String weatherId;
    public int maxTemp;
    public int minTemp;

    public int curTemp;
    public String date;
    public int isRead; // 1:已读 0：未读
    public int isDelete; // 1:删除 0:未删除

    public String getCityName() {
        return cityName;
    }


    public int getCurTemp() {
        return curTemp;
    }

    /**
     * Exposes the date field under another name; the insertion adapter reads it here to bind the
     * date column.
     */
    public String getWeatherDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public String getWeatherId() {
        return weatherId;
    }
}
