/*
 * Stand-in for ApkUpgradeInfo of the HUAWEI AppGallery update SDK, which no registry serves.
 * Replaces com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo: the upgrade the store offers,
 * with only the members the app reads.
 */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 1 when the upgrade is compulsory.
     */
    private int isCompulsoryUpdate_;

    private String version_;

    public int getIsCompulsoryUpdate_() {
        return isCompulsoryUpdate_;
    }

    public void setIsCompulsoryUpdate_(int isCompulsoryUpdate) {
        this.isCompulsoryUpdate_ = isCompulsoryUpdate;
    }

    public String getVersion_() {
        return version_;
    }

    public void setVersion_(String version) {
        this.version_ = version;
    }
}
