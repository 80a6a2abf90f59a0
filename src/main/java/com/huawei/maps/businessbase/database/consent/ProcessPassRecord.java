/*
 * Room entity that stores an integer finish type for each user id. Because uid is the primary key,
 * a replacing insert keeps one row per user.
 */
package com.huawei.maps.businessbase.database.consent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Keep
@Entity
public class ProcessPassRecord {

    /**
     * Starts as an empty string, so the non-null key holds even before setUid is called.
     */
    @PrimaryKey
    @NonNull
    private String uid = "";

    private int finishType;

    public int getFinishType() {
        return finishType;
    }

    public void setFinishType(int finishType) {
        this.finishType = finishType;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public void setUid(@NonNull String uid) {
        this.uid = uid;
    }
}
