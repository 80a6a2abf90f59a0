/*
 * Holds the red-dot probe reply: the latest timestamp, the Pub used to show a logo, and a total
 * count. fastjson fills these from the keys named in @JSONField.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.distribute.Pub;

/**
 * 营销点红点探查接口响应消息
 *
 */
@Keep
public class ActivityFeedsRedDotRsp extends ServerResponse {

    private static final String TAG = "ActivityFeedsRedDotRsp";

    /**
     * 时间戳
     */
    @JSONField(name = "latestTime")
    private String latestTime;
    /**
     * 展示logo的PUB
     */
    @JSONField(name = "showLogoPub")
    private Pub showLogoPub;
    /**
     * 总条数
     */
    @JSONField(name = "totalCount")
    private Integer totalCount;

    public String getLatestTime() {
        return latestTime;
    }

    public Pub getShowLogoPub() {
        return showLogoPub;
    }

    /**
     * Boxed, so the value stays null when the reply has no totalCount, and an unboxing caller must
     * check for null.
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    public void setShowLogoPub(Pub showLogoPub) {
        this.showLogoPub = showLogoPub;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
