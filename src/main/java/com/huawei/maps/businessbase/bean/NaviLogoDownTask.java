package com.huawei.maps.businessbase.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A running download of a navigation logo (table NaviLogoDownTask): the logo id and the download
 * task's id.
 */
@Entity
public class NaviLogoDownTask {
    @PrimaryKey
    @NonNull
    private String id = "";

    private long taskId;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
