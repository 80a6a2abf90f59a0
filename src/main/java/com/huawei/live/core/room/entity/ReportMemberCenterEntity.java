/*
 * A Room entity for the member_center_report table, one row per event with the account, event log
 * id, event log time, event type and extension info as nullable strings. The integer id is
 * generated by the database. isSizeValid caps the combined size of the five strings so a caller
 * can drop an event that is too large.
 */
package com.huawei.live.core.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.huawei.live.core.room.EntityFieldHelper;
import com.huawei.skytone.framework.log.Logger;

@Entity(tableName = "member_center_report")
public class ReportMemberCenterEntity {
    @ColumnInfo(name = "account")
    public String account;

    @ColumnInfo(name = "event_log_id")
    public String eventLogId;

    @ColumnInfo(name = "event_log_time")
    public String eventLogTime;

    @ColumnInfo(name = "event_type")
    public String eventType;

    /**
     * This column name keeps camel case, unlike the snake_case columns, so SQL against this table
     * must use extensionInfo.
     */
    @ColumnInfo(name = "extensionInfo")
    public String extensionInfo;

    /**
     * A rowId of 0 leaves the id for SQLite to assign on insert.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    public int rowId;

    /**
     * Returns false (and logs) when the fields together exceed 1 MB.
     */
    public boolean isSizeValid() {
        // Adds the five string columns, with the 0L after the first term keeping the rest of the
        // sum in long. The id is left out.
        long byteSize = EntityFieldHelper.getUtf8ByteSize("account", this.account) + 0L + EntityFieldHelper.getUtf8ByteSize("event_log_id", this.eventLogId) + EntityFieldHelper.getUtf8ByteSize("event_type", this.eventType) + EntityFieldHelper.getUtf8ByteSize("event_log_time", this.eventLogTime) + EntityFieldHelper.getUtf8ByteSize("extensionInfo", this.extensionInfo);
        // The limit is 1024 × 1024 bytes and inclusive: 1048576 is kept, while 1048577 is rejected
        // and logged.
        if (byteSize <= 1048576) {
            return true;
        }
        Logger.error("ReportMemberCenterEntity", "ReportMemberCenterEntity is more than 1M, abandon it! size is " + byteSize);
        return false;
    }

    public String getAccount() {
        return this.account;
    }

    public String getEventLogId() {
        return this.eventLogId;
    }

    public String getEventLogTime() {
        return this.eventLogTime;
    }

    public String getEventType() {
        return this.eventType;
    }

    public String getExtensionInfo() {
        return this.extensionInfo;
    }

    public int getRowId() {
        return this.rowId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setEventLogId(String eventLogId) {
        this.eventLogId = eventLogId;
    }

    public void setEventLogTime(String eventLogTime) {
        this.eventLogTime = eventLogTime;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setExtensionInfo(String extensionInfo) {
        this.extensionInfo = extensionInfo;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    @Override
    public String toString() {
        // Prints each column with string values quoted, so an unset field shows as 'null'.
        return "ReportMemberCenterEntity{rowId=" + this.rowId + ", account='" + this.account + '\'' + ", eventLogId='" + this.eventLogId + '\'' + ", eventType='" + this.eventType + '\'' + ", eventLogTime='" + this.eventLogTime + '\'' + ", extensionInfo='" + this.extensionInfo + '\'' + '}';
    }
}
