/*
 * Holds the cache columns shared by cached rows: the data string, plus last update time, refresh
 * interval and version as longs. The class has no @Entity and so no table of its own;
 * WidgetCacheEntity extends it, which places these columns in widget_content_cache.
 */
package com.huawei.live.core.room.entity;

import androidx.room.ColumnInfo;

public class CacheEntity {
    @ColumnInfo(name = "data")
    public String data;

    @ColumnInfo(name = "last_update_time")
    public long lastUpdateTime;

    @ColumnInfo(name = "refresh_interval")
    public long refreshInterval;

    @ColumnInfo(name = "version")
    public long version;

    public String getData() {
        return this.data;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public long getRefreshInterval() {
        return this.refreshInterval;
    }

    public long getVersion() {
        return this.version;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
