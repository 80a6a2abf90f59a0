/*
 * Declares Room queries on widget_content_cache keyed by tab_type: fetch the cached entity for a
 * tab type, read every row's data column as strings, delete one tab type or all rows outside a
 * given set of tab types, and insert with replace on conflict.
 */
package com.huawei.live.core.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.huawei.live.core.room.entity.WidgetCacheEntity;

import java.util.List;

@Dao
public interface WidgetCacheDao {
    @Query("delete from widget_content_cache where tab_type not in (:tabTypes)")
    void deleteNotIn(String... tabTypes);

    @Query("delete from widget_content_cache where tab_type = :tabType")
    void deleteByTabType(String tabType);

    @Query("select * from widget_content_cache where tab_type = :tabType")
    WidgetCacheEntity getByTabType(String tabType);

    @Insert(onConflict = 1)
    void insert(WidgetCacheEntity widgetCacheEntity);

    @Query("select data from widget_content_cache")
    List<String> getAll();
}
