/*
 * Declares the three operations on the world base map table: read every row, write one row that
 * replaces any row it conflicts with, and clear the table. OfflineWorldMapRecordDao_Impl carries
 * them out on a RoomDatabase.
 */
package com.huawei.maps.businessbase.database.offline;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.maps.businessbase.database.offline.bean.OfflineWorldMapRecord;

import java.util.List;

/**
 * Offline world base map record Dao.
 */
@Dao
public interface OfflineWorldMapRecordDao {
    @Query("select * from OfflineWorldMapRecord")
    List<OfflineWorldMapRecord> queryAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecord(OfflineWorldMapRecord record);

    @Query("delete from OfflineWorldMapRecord")
    void deleteAll();
}
