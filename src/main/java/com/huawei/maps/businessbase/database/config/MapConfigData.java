/*
 * Holds one row of the MapConfigData table: an id the database assigns when it is left at 0 on
 * insert, an integer business type, and a string payload that the DAO reads and rewrites by
 * business type.
 */
package com.huawei.maps.businessbase.database.config;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class MapConfigData {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int businessType;
    public String businessData;

    public String getBusinessData() {
        return businessData;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getId() {
        return id;
    }

    public void setBusinessData(String businessData) {
        this.businessData = businessData;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setId(int id) {
        this.id = id;
    }
}
