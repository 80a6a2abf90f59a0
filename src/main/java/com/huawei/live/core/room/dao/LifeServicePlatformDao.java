/*
 * Declares the Room queries on service_life_report: full and ranged reads, a row count, deletion
 * by id list or by a leading count, and batch insert.
 */
package com.huawei.live.core.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.huawei.live.core.room.entity.ReportLifeServicePlatformEntity;

import java.util.List;

/**
 * Room 访问 service_life_report 表：生活服务平台待上报事件
 */
@Dao
public interface LifeServicePlatformDao {
    @Query("SELECT * FROM service_life_report")
    List<ReportLifeServicePlatformEntity> getAllReports();

    /**
     * SQLite reads LIMIT a, b as offset a, count b. There is no ORDER BY, so the row order is
     * whatever SQLite returns.
     */
    @Query("SELECT * FROM service_life_report limit :offset, :count")
    List<ReportLifeServicePlatformEntity> getRange(int offset, int count);

    @Query("SELECT count(*) FROM service_life_report")
    int getCount();

    /**
     * Deletes at most count rows picked by the unordered subquery. A count of 0 deletes nothing.
     */
    @Query("DELETE FROM service_life_report where id in (select id from service_life_report limit :count)")
    void deleteFirst(int count);

    @Query("DELETE FROM service_life_report where id in (:ids)")
    void deleteByIds(List<Integer> ids);

    @Insert
    void insertAll(ReportLifeServicePlatformEntity... entities);
}
