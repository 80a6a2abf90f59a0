/*
 * Declares the three catalogue operations Room implements: read every row, add or replace one
 * record, and delete every row.
 */
package com.huawei.maps.businessbase.database.offline;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecordAll;

import java.util.List;

/**
 * Dao of the offline voice package catalogue.
 */
@Dao
public interface OfflineMapsVoiceRecordAllDao {
    @Query("select * from OfflineMapsVoiceRecordAll")
    List<OfflineMapsVoiceRecordAll> queryAll();

    /**
     * REPLACE overwrites a row that conflicts with the new record instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecord(OfflineMapsVoiceRecordAll record);

    @Query("delete from OfflineMapsVoiceRecordAll")
    void deleteAll();
}
