package com.huawei.maps.businessbase.database.recommendation.search;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.maps.businessbase.database.recommendation.bean.SearchRecord;

/**
 * searchTime identifies rows in updateSelectedIndex and deleteOlderThan. Records that share a
 * searchTime are all affected together. insert replaces an existing row with the same id.
 */
@Dao
public interface SearchRecordDao {
    /**
     * count
     *
     * @return count
     */
    @Query("select count(1) from SearchRecord")
    int countRecords();

    /**
     * getOldest
     *
     * @return {@link SearchRecord}
     */
    @Query("select * from SearchRecord ORDER BY searchTime ASC LIMIT 1")
    SearchRecord getOldest();

    /**
     * deleteOlderThan
     *
     * @param time time
     * @return 删除记录条数
     */
    @Query("delete from SearchRecord where searchTime < :time")
    int deleteOlderThan(long time);

    /**
     * insert
     *
     * @param record {@link SearchRecord}
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchRecord record);

    /**
     * updateSelectedIndex
     *
     * @param selectedIndex selectedIndex
     * @param searchTime    searchTime
     */
    @Query("update SearchRecord set selectedIndex = :selectedIndex where searchTime = :searchTime ")
    void updateSelectedIndex(int selectedIndex, long searchTime);
}
