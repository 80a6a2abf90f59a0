/*
 * Declares Room queries on search_history_record: the newest entries for one scene, ordered by
 * time_stamp and capped by a limit, deletion by scene or of every row, and inserts that replace a
 * row on conflict.
 */
package com.huawei.live.core.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.huawei.live.core.room.entity.SearchHistory;

import java.util.List;

@Dao
public interface SearchHistoryDao {
    @Query("DELETE FROM `search_history_record`")
    void clear();

    @Query("DELETE FROM `search_history_record` where scene = :scene")
    void deleteByScene(String scene);

    @Query("SELECT * FROM `search_history_record` where scene = :scene ORDER BY `time_stamp` DESC LIMIT :limit")
    List<SearchHistory> getRecent(int limit, String scene);

    @Insert(onConflict = 1)
    void insert(SearchHistory... searchHistoryArr);
}
