/*
 * Room entity for one configuration value keyed by a string business key. Besides the value, it
 * stores a numeric business type and a login flag. The class holds only fields with plain getters
 * and setters. The key and value fields start as non-null strings before any setter runs.
 */
package com.huawei.maps.businessbase.database.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * add account login or un login data
 */
@Entity
@Keep
public class MapConfigWithAccountData {
    /**
     * Primary key of the table; the setter requires non-null, so each row is identified solely by
     * this string.
     */
    @PrimaryKey
    @NonNull
    private String businessKey = "";

    private int businessType;

    private String businessValue = "";

    /**
     * Room maps this field through isLogin and setLogin, recording whether the value belongs to a
     * logged-in state.
     */
    private boolean isLogin;

    @NonNull
    public String getBusinessKey() {
        return businessKey;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getBusinessValue() {
        return businessValue;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setBusinessKey(@NonNull String businessKey) {
        this.businessKey = businessKey;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setBusinessValue(String businessValue) {
        this.businessValue = businessValue;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }
}
