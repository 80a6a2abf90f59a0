/*
 * Room entity pairing a use type with the id of the navigation logo chosen for it.
 */
package com.huawei.maps.businessbase.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Which navigation logo is in use for a use type (table NaviLogoUseInfo).
 */
@Entity
public class NaviLogoUseInfo {
    @PrimaryKey
    @NonNull
    private String type = "";

    private String naviLogoId;

    @NonNull
    public String getType() {
        return type;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }

    public String getNaviLogoId() {
        return naviLogoId;
    }

    public void setNaviLogoId(String naviLogoId) {
        this.naviLogoId = naviLogoId;
    }
}
