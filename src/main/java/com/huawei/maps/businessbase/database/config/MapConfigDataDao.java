/*
 * Declares the database operations on configuration rows: batch insert and delete of MapConfigData
 * entities, a lookup and a payload update keyed by businessType, and a read of every
 * MapConfigWithAccountData row.
 */
package com.huawei.maps.businessbase.database.config;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MapConfigDataDao {
    @Insert
    void insert(MapConfigData... config);

    @Delete
    int delete(MapConfigData... config);

    // Parameter names are matched by Room against the :arg placeholders in the query
    @Query("select * from MapConfigData where businessType = :arg0")
    MapConfigData findByBusinessType(int arg0);

    @Query("select * from MapConfigWithAccountData")
    List<MapConfigWithAccountData> getAllWithAccountData();

    /**
     * The payload is the first argument and the business type the second, matching arg0 and arg1
     * in the SQL.
     */
    @Query("update MapConfigData set businessData = :arg0 where businessType = :arg1 ")
    void updateBusinessData(String arg0, int arg1);
}
