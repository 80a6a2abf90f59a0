/*
 * Declares the Room queries on member_center_report: read all, count, delete by id list and batch
 * insert. Unlike the other report DAOs, it has no ranged read and no leading-count delete.
 */
package com.huawei.live.core.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.huawei.live.core.room.entity.ReportMemberCenterEntity;

import java.util.List;

/**
 * Room 访问 member_center_report 表：会员中心待上报事件
 */
@Dao
public interface MemberCenterEventDao {
    @Query("SELECT * FROM member_center_report")
    List<ReportMemberCenterEntity> getAllEvents();

    @Query("SELECT count(*) FROM member_center_report")
    int getCount();

    /**
     * Each id in the list becomes one placeholder inside IN. Ids not in the table are ignored.
     */
    @Query("DELETE FROM member_center_report where id in (:ids)")
    void deleteByIds(List<Integer> ids);

    @Insert
    void insertAll(ReportMemberCenterEntity... entities);
}
