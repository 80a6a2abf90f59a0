/*
 * A row of widget_content_cache keyed by tab_type, carrying the cache columns it inherits from
 * CacheEntity.
 */
package com.huawei.live.core.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "widget_content_cache")
public class WidgetCacheEntity extends CacheEntity {
    /**
     * Defaults to "-1" so a new entity has a non-null key before setTabType is called, and the
     * setter rejects null with a NullPointerException.
     */
    @NonNull
    @ColumnInfo(name = "tab_type")
    @PrimaryKey
    public String tabType = "-1";

    @NonNull
    public String getTabType() {
        return this.tabType;
    }

    public void setTabType(@NonNull String tabType) {
        this.tabType = Objects.requireNonNull(tabType, "tabType is marked @NonNull but is null");
    }
}
