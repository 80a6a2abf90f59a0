/*
 * Extends a saved-place record with fields the entity class does not define: state, index,
 * createTime, updateTime and folderTagCopy. equals and hashCode only delegate to CollectInfo, so
 * two instances that differ only in these fields still count as equal.
 */
package com.huawei.maps.businessbase.database.collectinfo;

import androidx.annotation.NonNull;

/**
 * Collection information entity
 */
public class CollectFullInfo extends CollectInfo {

    public CollectFullInfo() {
    }

    /**
     * Writes the inherited folderTag and folderTagCopy together. Assigning either public field
     * directly lets them drift apart.
     */
    public void setFolderTag(int folderTagLocal) {
        this.folderTag = folderTagLocal;
        this.folderTagCopy = folderTagLocal;
    }

    public int getIndex() {
        return index;
    }

    public int getState() {
        return state;
    }

    public int folderTagCopy;


    /**
     * data state
     */
    public int state = 0;

    public int index = 0;

    public long createTime = 0;

    public long updateTime = 0;

    public int getFolderTagCopy() {
        return folderTagCopy;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Ignores state, index and the timestamps. Equality is decided by CollectInfo alone.
     */
    @Override
    public boolean equals(@NonNull Object o) {
        return super.equals(o);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
