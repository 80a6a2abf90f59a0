/*
 * Room entity row keyed by a session id string, with start and end times that default to 0 in the
 * table schema. clone makes a field-by-field copy through Object.clone, and returns null after
 * logging if the copy is refused.
 */
package com.huawei.maps.businessbase.database.sessionid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.huawei.maps.app.common.utils.LogM;

/**
 * Room entity holding a session id with its start and end time.
 */
@Keep
@Entity
public class SessionId implements Cloneable {
    private static final String TAG = "SessionId";

    /**
     * The primary key starts as an empty string, so this non-null column has a value before
     * setSessionId is called.
     */
    @PrimaryKey
    @NonNull
    private String sessionId = "";

    @ColumnInfo(defaultValue = "0")
    private long startTime;

    @ColumnInfo(defaultValue = "0")
    private long endTime;

    @Override
    public Object clone() {
        try {
            // call clone in Object.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            LogM.logError(TAG, "Catch CloneNotSupportedException when clone");
            // Callers of clone must handle a null result; this path is only reached if
            // Object.clone throws.
            return null;
        }
    }

    public long getEndTime() {
        return endTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
