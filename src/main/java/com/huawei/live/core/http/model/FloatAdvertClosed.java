/*
 * Records an advert id and an offline time as strings; with no @JSONField annotations, fastjson
 * matches them to JSON keys by their own names, offlineTime and advertId.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

/**
 * 浮层广告关闭事件对象
 *
 */
@Keep
public class FloatAdvertClosed {
    /**
     * 关闭时间
     */
    public String offlineTime;

    /**
     * 广告ID
     */
    public String advertId;

    public String getAdvertId() {
        return advertId;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }
}
