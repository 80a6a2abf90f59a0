/*
 * Holds a partner id, name and show flag under the snake_case keys partner_id, name and is_show;
 * isShow is an int, 0 when the key is missing.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 合作方
 */
@Keep
public class FnParamsPartner {
    @JSONField(name = "partner_id")
    private String partnerId;

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "is_show")
    private int isShow;

    public String getPartnerId() {
        return partnerId;
    }

    public String getName() {
        return name;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    @Override
    public String toString() {
        // Labels use the JSON key names; for id p1, name A and isShow 1 it yields
        // FnParamsPartner{partner_id='p1', name='A', is_show=1}, with null fields printed as null.
        return "FnParamsPartner{" + "partner_id='" + partnerId + '\'' + ", name='" + name + '\''
                + ", is_show=" + isShow + '}';
    }
}
