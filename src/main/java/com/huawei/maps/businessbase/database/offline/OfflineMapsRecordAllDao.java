/*
 * Declares Room access to the OfflineMapsRecordAll table: read every row, insert a list in which a
 * clashing row replaces the stored one, and delete all rows.
 */
package com.huawei.maps.businessbase.database.offline;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecordAll;

import java.util.List;

@Dao
public interface OfflineMapsRecordAllDao {
    @Query("select * from OfflineMapsRecordAll")
    List<OfflineMapsRecordAll> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<OfflineMapsRecordAll> recordAllList);

    @Query("delete from OfflineMapsRecordAll")
    void deleteAll();
}
