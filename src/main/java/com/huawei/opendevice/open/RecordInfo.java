package com.huawei.opendevice.open;

/**
 * record information, just record url type and extra info
 */
public class RecordInfo {

    public String id;
    public String url;
    public String type;
    public String extra;
    /**
     * -1 means the time is unset. copyFrom relies on this value to skip the field.
     */
    public long createTime = -1L;
    public long updateTime = -1L;

    /**
     * <br>get the id<br>.
     */
    public String getId() {
        return id;
    }

    /**
     * <br>set the id<br>.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * <br>get the url<br>.
     */
    public String getUrl() {
        return url;
    }

    /**
     * <br>set the url<br>.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * <br>get the type<br>.
     */
    public String getType() {
        return type;
    }

    /**
     * <br>set the type<br>.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * <br>get the extra<br>.
     */
    public String getExtra() {
        return extra;
    }

    /**
     * <br>set the extra<br>.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * <br>get the createTime<br>.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * <br>set the createTime<br>.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }



    /**
     * <br>get the updateTime<br>.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * <br>set the updateTime<br>.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * <br>copyFrom the info of a record<br>.
     */
    public void copyFrom(RecordInfo info) {
        if (info == null) {
            return;
        }
        // Times are copied only when the source has them set, so existing timestamps survive a
        // source that lacks them. A null source leaves this record unchanged.
        if (info.getCreateTime() != -1L) {
            this.setCreateTime(info.getCreateTime());
        }
        if (info.getUpdateTime() != -1L) {
            this.setUpdateTime(info.getUpdateTime());
        }
        // The text fields are always overwritten, including with null values from the source.
        this.setId(info.getId());
        this.setUrl(info.getUrl());
        this.setType(info.getType());
        this.setExtra(info.getExtra());
    }
}
