/*
 * Declares the Room queries on middle_platform_report: full and ranged reads, a row count,
 * deletion by ids or by a leading count, and batch insert.
 */
package com.huawei.live.core.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;

import java.util.List;

/**
 * Room 访问 middle_platform_report 表：中台待上报事件
 */
@Dao
public interface MiddlePlatformDao {
    @Query("SELECT * FROM middle_platform_report")
    List<ReportMiddlePlatformEntity> getAllReports();

    /**
     * LIMIT offset, count. With no ORDER BY, which rows fall in a range follows SQLite's scan
     * order.
     */
    @Query("SELECT * FROM middle_platform_report limit :offset, :count")
    List<ReportMiddlePlatformEntity> getRange(int offset, int count);

    @Query("SELECT count(*) FROM middle_platform_report")
    int getCount();

    /**
     * Deletes up to count rows chosen by an unordered subquery. Count 0 removes nothing.
     */
    @Query("DELETE FROM middle_platform_report where id in (select id from middle_platform_report limit :count)")
    void deleteFirst(int count);

    @Query("DELETE FROM middle_platform_report where id in (:ids)")
    void deleteByIds(List<Integer> ids);

    @Insert
    void insertAll(ReportMiddlePlatformEntity... entities);
}
