/*
 * Plain bean for a hotline number, its service hours and a numeric hotline type, each bound to the
 * JSON key of the same name and read or written through explicit getters and setters.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 客服信息
 *
 */
@Keep
public class CustomerServiceInfo {
    /**
     * 人工客服服务时间
     */
    @JSONField(name = "hotlineHours")
    private String hotlineHours;

    /**
     * 人工客服电话
     */
    @JSONField(name = "hotline")
    private String hotline;

    /**
     * 客服服务类型
     */
    @JSONField(name = "hotlineType")
    private int hotlineType;

    public String getHotlineHours() {
        return hotlineHours;
    }

    public void setHotlineHours(String hotlineHours) {
        this.hotlineHours = hotlineHours;
    }

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    /**
     * Returns 0 when the hotlineType key was absent, since an int field cannot stay null.
     */
    public int getHotlineType() {
        return hotlineType;
    }

    public void setHotlineType(int hotlineType) {
        this.hotlineType = hotlineType;
    }
}
