/*
 * A Room entity for one search-history record in search_history_record: the searched content, a
 * scene string, a creation time in milliseconds and a database-generated id. A unique index on
 * content lets each text appear only once in the table. The constructor stamps the current time,
 * isContentValid caps the content size, and equals and hashCode use all four fields together.
 */
package com.huawei.live.core.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.huawei.live.core.room.EntityFieldHelper;
import com.huawei.skytone.framework.log.Logger;

import java.util.Objects;

/**
 * Because of the unique index, storing content that is already present conflicts with the existing
 * row instead of adding a second one.
 */
@Entity(indices = {@Index(unique = true, value = {"content"})}, tableName = "search_history_record")
public class SearchHistory {
    @NonNull
    @ColumnInfo(name = "content")
    public String content;

    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    public int rowId;

    @ColumnInfo(name = "scene")
    public String scene;

    @ColumnInfo(name = "time_stamp")
    public long timeStamp;

    // Neither argument is checked here, unlike in setContent. timeStamp comes from
    // System.currentTimeMillis, so two records built at different moments are not equal.
    public SearchHistory(String content, String scene) {
        this.content = content;
        this.scene = scene;
        this.timeStamp = System.currentTimeMillis();
    }

    /**
     * Returns false (and logs) when the content exceeds 1 MB.
     */
    public boolean isContentValid() {
        // Only content counts toward the 1024 × 1024 byte cap; scene is not measured.
        long byteSize = EntityFieldHelper.getUtf8ByteSize("content", this.content) + 0L;
        if (byteSize <= 1048576) {
            return true;
        }
        Logger.error("SearchHistory", "ReportMiddlePlatformEntity is more than 1M, abandon it! size is " + byteSize);
        return false;
    }

    // equals calls the other object's canEqual, so both objects must accept each other before any
    // field is compared.
    public boolean canEqual(Object other) {
        return other instanceof SearchHistory;
    }

    @NonNull
    public String getContent() {
        return this.content;
    }

    public int getRowId() {
        return this.rowId;
    }

    public String getScene() {
        return this.scene;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchHistory)) {
            return false;
        }
        SearchHistory other = (SearchHistory) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // rowId is compared, so a record still holding id 0 never equals the stored copy of the
        // same text once that copy has a generated id.
        if (getRowId() != other.getRowId()) {
            return false;
        }
        String thisContent = getContent();
        String otherContent = other.getContent();
        if (thisContent == null ? otherContent != null : !thisContent.equals(otherContent)) {
            return false;
        }
        if (getTimeStamp() != other.getTimeStamp()) {
            return false;
        }
        String thisScene = getScene();
        String otherScene = other.getScene();
        if (thisScene == null ? otherScene != null : !thisScene.equals(otherScene)) {
            return false;
        }
        return true;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setContent(@NonNull String content) {
        // A null content throws NullPointerException with this message instead of being stored.
        Objects.requireNonNull(content, "content is marked @NonNull but is null");
        this.content = content;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    @Override
    public int hashCode() {
        // Uses 59 as the multiplier and 43 for a null string. The long time is folded to an int by
        // xoring its high and low halves: 0x100000002 xor 1 = 0x100000003, which casts to 3.
        int result = getRowId() + 59;
        String thisContent = getContent();
        result = result * 59 + (thisContent == null ? 43 : thisContent.hashCode());
        long time = getTimeStamp();
        String thisScene = getScene();
        return (result * 59 + (int) (time ^ time >>> 32)) * 59 + (thisScene != null ? thisScene.hashCode() : 43);
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "SearchHistory(id=" + getRowId() + ", content=" + getContent() + ", timestamp=" + getTimeStamp() + ", scene=" + getScene() + ")";
    }
}
