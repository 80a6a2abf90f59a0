/*
 * A Room entity for the service_life_report table, one row per reported event holding its type,
 * time, data version and body as nullable strings. The database assigns the integer id.
 * isSizeValid lets a caller reject an event whose strings are too large in total.
 */
package com.huawei.live.core.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.huawei.live.core.room.EntityFieldHelper;
import com.huawei.skytone.framework.log.Logger;

@Entity(tableName = "service_life_report")
public class ReportLifeServicePlatformEntity {
    @ColumnInfo(name = "body")
    public String body;

    @ColumnInfo(name = "data_version")
    public String dataVersion;

    @ColumnInfo(name = "event_time")
    public String eventTime;

    @ColumnInfo(name = "event_type")
    public String eventType;

    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    public int rowId;

    /**
     * Returns false (and logs) when the fields together exceed 1 MB.
     */
    public boolean isSizeValid() {
        // Sums the four string columns, with the 0L after the first term keeping the rest of the
        // sum in long. rowId is not counted.
        long byteSize = EntityFieldHelper.getUtf8ByteSize("event_type", this.eventType) + 0L + EntityFieldHelper.getUtf8ByteSize("event_time", this.eventTime) + EntityFieldHelper.getUtf8ByteSize("data_version", this.dataVersion) + EntityFieldHelper.getUtf8ByteSize("body", this.body);
        // 1048576 is 1024 × 1024, and the check is inclusive: a total of exactly 1048576 passes,
        // while 1048577 is rejected and logged.
        if (byteSize <= 1048576) {
            return true;
        }
        Logger.error("ReportLifeServicePlatformEntity", "ReportMiddlePlatformEntity is more than 1M, abandon it! size is " + byteSize);
        return false;
    }

    public String getBody() {
        return this.body;
    }

    public String getDataVersion() {
        return this.dataVersion;
    }

    public String getEventTime() {
        return this.eventTime;
    }

    public String getEventType() {
        return this.eventType;
    }

    public int getRowId() {
        return this.rowId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    @Override
    public String toString() {
        // Prints every column with string values quoted, a null as 'null', and includes the whole
        // body, so the output grows with the body's size.
        return "ReportLifeServicePlatformEntity{rowId=" + this.rowId + ", eventType='" + this.eventType + '\'' + ", eventTime='" + this.eventTime + '\'' + ", dataVersion='" + this.dataVersion + '\'' + ", body='" + this.body + '\'' + '}';
    }
}
