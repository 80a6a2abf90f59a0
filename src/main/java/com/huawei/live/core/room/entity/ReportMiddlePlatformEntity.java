/*
 * A Room entity for the middle_platform_report table, where each row keeps sixteen nullable string
 * columns under short column names plus a database-generated integer id. isSizeValid adds up all
 * sixteen strings so a caller can discard a row above the size cap, and toString prints the same
 * sixteen under their column names. The nested External class is a separate JSON model: fastjson
 * reads its JSONField names, and its setters return the object so several values can be set in one
 * chain.
 */
package com.huawei.live.core.room.entity;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.room.EntityFieldHelper;
import com.huawei.skytone.framework.log.Logger;

@Entity(tableName = "middle_platform_report")
public class ReportMiddlePlatformEntity {
    /**
     * Java field names differ from the stored column names. SQL against this table must use the
     * name given in ColumnInfo, while Java code uses the field.
     */
    @ColumnInfo(name = "chid")
    public String channelId;

    @ColumnInfo(name = "cid")
    public String contentId;

    @ColumnInfo(name = "cpiid")
    public String contentPlatformId;

    @ColumnInfo(name = "cver")
    public String clientVersion;

    @ColumnInfo(name = "et")
    public String eventType;

    @ColumnInfo(name = "ext")
    public String extension;

    @ColumnInfo(name = "iid")
    public String installId;

    @ColumnInfo(name = "iname")
    public String itemName;

    @ColumnInfo(name = "jt")
    public String jumpType;

    @ColumnInfo(name = "pid")
    public String pageId;

    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    public int rowId;

    @ColumnInfo(name = "rt")
    public String resourceType;

    @ColumnInfo(name = "sid")
    public String sessionId;

    @ColumnInfo(name = "src")
    public String source;

    @ColumnInfo(name = "st")
    public String statusType;

    @ColumnInfo(name = "tid")
    public String tid;

    @ColumnInfo(name = "time")
    public String time;

    @Keep
    public static class External {
        @JSONField(name = "channel_id")
        public String channel_id;

        @JSONField(name = "cp_ext_param")
        public String cp_ext_param;

        /**
         * floor and pubBtnType are Integer rather than int so they can stay null when never set.
         */
        @JSONField(name = "floor")
        public Integer floor;

        @JSONField(name = "iname")
        public String iname;

        @JSONField(name = "locType")
        public String locType;

        @JSONField(name = "page")
        public String page;

        @JSONField(name = "price")
        public String price;

        @JSONField(name = "pubBtnType")
        public Integer pubBtnType;

        /**
         * Leaves every field null, which gives deserialisation a way to build an empty instance
         * before filling it.
         */
        public External() {
        }

        /**
         * Sets only page, locType and floor, and leaves the other five fields null. floor is boxed
         * from an int, so this constructor never leaves it null.
         */
        public External(String page, String locType, int floor) {
            this.page = page;
            this.locType = locType;
            this.floor = floor;
        }

        public String getChannel_id() {
            return this.channel_id;
        }

        public String getCp_ext_param() {
            return this.cp_ext_param;
        }

        public Integer getFloor() {
            return this.floor;
        }

        public String getIname() {
            return this.iname;
        }

        public String getLocType() {
            return this.locType;
        }

        public String getPage() {
            return this.page;
        }

        public String getPrice() {
            return this.price;
        }

        public Integer getPubBtnType() {
            return this.pubBtnType;
        }

        /**
         * Returns this so setters can be chained: new External().setPage(p).setFloor(2) sets both
         * fields on one object.
         */
        public External setChannel_id(String channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        public External setCp_ext_param(String cp_ext_param) {
            this.cp_ext_param = cp_ext_param;
            return this;
        }

        public External setFloor(Integer floor) {
            this.floor = floor;
            return this;
        }

        public External setIname(String iname) {
            this.iname = iname;
            return this;
        }

        public External setLocType(String locType) {
            this.locType = locType;
            return this;
        }

        public External setPage(String page) {
            this.page = page;
            return this;
        }

        public External setPrice(String price) {
            this.price = price;
            return this;
        }

        public External setPubBtnType(Integer pubBtnType) {
            this.pubBtnType = pubBtnType;
            return this;
        }
    }

    /**
     * Returns false (and logs) when the fields together exceed 1 MB.
     */
    public boolean isSizeValid() {
        // Adds all sixteen string columns in the same order toString prints them, with the 0L
        // after the first term keeping the running total in long. rowId is not part of the size.
        long byteSize = EntityFieldHelper.getUtf8ByteSize("et", this.eventType) + 0L + EntityFieldHelper.getUtf8ByteSize("tid", this.tid) + EntityFieldHelper.getUtf8ByteSize("iid", this.installId) + EntityFieldHelper.getUtf8ByteSize("pid", this.pageId) + EntityFieldHelper.getUtf8ByteSize("cpiid", this.contentPlatformId) + EntityFieldHelper.getUtf8ByteSize("sid", this.sessionId) + EntityFieldHelper.getUtf8ByteSize("rt", this.resourceType) + EntityFieldHelper.getUtf8ByteSize("cid", this.contentId) + EntityFieldHelper.getUtf8ByteSize("cver", this.clientVersion) + EntityFieldHelper.getUtf8ByteSize("chid", this.channelId) + EntityFieldHelper.getUtf8ByteSize("jt", this.jumpType) + EntityFieldHelper.getUtf8ByteSize("st", this.statusType) + EntityFieldHelper.getUtf8ByteSize("src", this.source) + EntityFieldHelper.getUtf8ByteSize("time", this.time) + EntityFieldHelper.getUtf8ByteSize("ext", this.extension) + EntityFieldHelper.getUtf8ByteSize("iname", this.itemName);
        // The cap is 1024 × 1024 = 1048576 bytes and inclusive: columns totalling exactly 1048576
        // pass, while one byte more fails and is logged.
        if (byteSize <= 1048576) {
            return true;
        }
        Logger.error("ReportMiddlePlatformEntity", "ReportMiddlePlatformEntity is more than 1M, abandon it! size is " + byteSize);
        return false;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getContentId() {
        return this.contentId;
    }

    public String getContentPlatformId() {
        return this.contentPlatformId;
    }

    public String getClientVersion() {
        return this.clientVersion;
    }

    public String getEventType() {
        return this.eventType;
    }

    public String getExtension() {
        return this.extension;
    }

    public String getInstallId() {
        return this.installId;
    }

    public String getItemName() {
        return this.itemName;
    }

    public String getJumpType() {
        return this.jumpType;
    }

    public String getPageId() {
        return this.pageId;
    }

    public int getRowId() {
        return this.rowId;
    }

    public String getResourceType() {
        return this.resourceType;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getSource() {
        return this.source;
    }

    public String getStatusType() {
        return this.statusType;
    }

    public String getTid() {
        return this.tid;
    }

    public String getTime() {
        return this.time;
    }

    /**
     * The setters store values as given, with no null or length check. Size is only checked when
     * isSizeValid is called.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentPlatformId(String contentPlatformId) {
        this.contentPlatformId = contentPlatformId;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setInstallId(String installId) {
        this.installId = installId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Labels use the column names rather than the field names, and each string value is
        // quoted, so a null appears as 'null'.
        return "ReportMiddlePlatformEntity{rowId=" + this.rowId + ", et='" + this.eventType + '\'' + ", tid='" + this.tid + '\'' + ", iid='" + this.installId + '\'' + ", pid='" + this.pageId + '\'' + ", cpiid='" + this.contentPlatformId + '\'' + ", sid='" + this.sessionId + '\'' + ", rt='" + this.resourceType + '\'' + ", cid='" + this.contentId + '\'' + ", cver='" + this.clientVersion + '\'' + ", chid='" + this.channelId + '\'' + ", jt='" + this.jumpType + '\'' + ", st='" + this.statusType + '\'' + ", src='" + this.source + '\'' + ", time='" + this.time + '\'' + ", ext='" + this.extension + '\'' + ", iname='" + this.itemName + '\'' + '}';
    }
}
