/*
 * Declares the three operations on the PerSessionReport table: an insert that replaces a
 * conflicting row instead of failing, a read of every stored row, and a delete of every row.
 */
package com.huawei.maps.businessbase.database.report;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.maps.businessbase.bean.PerSessionReport;

import java.util.List;

/**
 * The per-session search reports kept until they are sent.
 */
@Dao
public interface PerSessionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PerSessionReport report);

    @Query("SELECT * FROM PerSessionReport")
    List<PerSessionReport> queryAll();

    @Query("DELETE FROM PerSessionReport")
    void deleteAll();
}
