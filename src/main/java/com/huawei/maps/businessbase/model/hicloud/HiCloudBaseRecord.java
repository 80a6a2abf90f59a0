package com.huawei.maps.businessbase.model.hicloud;

import android.text.TextUtils;

import java.util.Objects;

/**
 * Sync state shared by every record that is kept in a cloud space (HiCloud, app cloud, Dropbox):
 * the local id, the cloud ids, the dirty and deleted marks on both sides and the creation time.
 * Two records of one class are equal when they carry the same id, compared in the order guid,
 * appCloudId, appCloudLocalId, localId (an id counts when both sides have it).
 */
public class HiCloudBaseRecord implements Cloneable {

    protected int dirty;

    protected int deleted;

    protected String guid;

    protected String localId;

    protected long createTime;

    // a new record is still to be sent to the app cloud, as the tables' column default (1) says
    protected int appCloudDitry = 1;

    protected int appCloudDeleted;

    protected String appCloudId;

    protected String appCloudLocalId;

    public int getDirty() {
        return dirty;
    }

    public void setDirty(int dirty) {
        this.dirty = dirty;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getAppCloudDitry() {
        return appCloudDitry;
    }

    public void setAppCloudDitry(int appCloudDitry) {
        this.appCloudDitry = appCloudDitry;
    }

    public int getAppCloudDeleted() {
        return appCloudDeleted;
    }

    public void setAppCloudDeleted(int appCloudDeleted) {
        this.appCloudDeleted = appCloudDeleted;
    }

    public String getAppCloudId() {
        return appCloudId;
    }

    public void setAppCloudId(String appCloudId) {
        this.appCloudId = appCloudId;
    }

    public String getAppCloudLocalId() {
        return appCloudLocalId;
    }

    public void setAppCloudLocalId(String appCloudLocalId) {
        this.appCloudLocalId = appCloudLocalId;
    }

    /**
     * A field-by-field copy, so sync code can reset flags on the copy it uploads.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        HiCloudBaseRecord other = (HiCloudBaseRecord) obj;
        if (!TextUtils.isEmpty(guid) && !TextUtils.isEmpty(other.guid)) {
            return guid.equals(other.guid);
        }
        if (!TextUtils.isEmpty(appCloudId) && !TextUtils.isEmpty(other.appCloudId)) {
            return appCloudId.equals(other.appCloudId);
        }
        if (!TextUtils.isEmpty(appCloudLocalId) && !TextUtils.isEmpty(other.appCloudLocalId)) {
            return appCloudLocalId.equals(other.appCloudLocalId);
        }
        return !TextUtils.isEmpty(localId) && Objects.equals(localId, other.localId);
    }

    @Override
    public int hashCode() {
        // Equality may rest on any of several ids, so only the class is hashed.
        return getClass().hashCode();
    }
}
