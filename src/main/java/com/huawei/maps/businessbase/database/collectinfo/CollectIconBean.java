/*
 * Plain holder for an icon type and an icon id, with public fields and setters but no getters.
 */
package com.huawei.maps.businessbase.database.collectinfo;

public class CollectIconBean{
    public int iconType;

    public int iconId;

    public CollectIconBean() {
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
