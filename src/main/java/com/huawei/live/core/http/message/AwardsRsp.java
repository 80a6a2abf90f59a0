/*
 * Holds one page of the user's awards. The "awards" key fills the list. "totalItems" carries the
 * overall count across pages, not the size of this page.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.award.Award;

import java.util.List;

/**
 * 我的奖品列表的响应（分页）
 */
@Keep
public class AwardsRsp extends ServerResponse {
    @JSONField(name = "awards")
    private List<Award> awards;

    public List<Award> getAwards() {
        return awards;
    }

    public void setAwards(List<Award> awards) {
        this.awards = awards;
    }

    /**
     * This is a primitive int, so an absent key reads as 0 and cannot be told apart from an empty
     * total.
     */
    @JSONField(name = "totalItems")
    private int totalItems;

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }
}
